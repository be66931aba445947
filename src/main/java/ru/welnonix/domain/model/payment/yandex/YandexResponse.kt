/*
 * Turns a raw payment response into one of five outcome states in a single constructor pass. Along
 * the way it records a retry delay or the 3-D Secure redirect parameters when the outcome needs
 * them. The checks run in a fixed order: error text first, then a 3DS redirect URI, then the
 * payment status. Anything left unmatched counts as still in progress.
 */
package ru.welnonix.domain.model.payment.yandex

import ru.welnonix.data.model.response.JsonYandexPaymentResponse

class YandexResponse(json: JsonYandexPaymentResponse) {
    companion object {
        const val DEFAULT_RETRY_DELAY = 5000L
        const val PARAM_3DS_URL = "url"
    }

    enum class YandexResponseStatus {
        PROCESS, SUCCESS, REQUIRED_3DS, REFUSED, ERROR
    }

    val status: YandexResponseStatus

    var orderId: String? = null
        private set

    var nextRetry = 0L
        private set

    var params3ds: MutableMap<String, String>? = null

    val response: JsonYandexPaymentResponse = json

    init {
        status = when {
            !json.error.isNullOrEmpty() -> {
                // Only this error text means the request may still be running, so it is retried
                // after the fixed 5000 ms delay; any other non-empty error becomes ERROR.
                if (json.error == "RequestStateUnknown") {
                    nextRetry = DEFAULT_RETRY_DELAY
                    YandexResponseStatus.PROCESS
                } else {
                    YandexResponseStatus.ERROR
                }
            }
            !json.acsUri.isNullOrEmpty() -> {
                params3ds = HashMap()
                params3ds!![PARAM_3DS_URL] = json.acsUri!!
                // acsParameters is asserted non-null whenever acsUri is set, and putAll runs after
                // the URL is stored, so a parameter named "url" would overwrite it.
                params3ds!!.putAll(json.acsParameters!!)
                YandexResponseStatus.REQUIRED_3DS
            }
            json.status == JsonYandexPaymentResponse.YandexPaymentStatus.REFUSED || json.status == JsonYandexPaymentResponse.YandexPaymentStatus.UNKNOWN -> {
                YandexResponseStatus.REFUSED
            }
            json.status == JsonYandexPaymentResponse.YandexPaymentStatus.DELIVERED || json.status == JsonYandexPaymentResponse.YandexPaymentStatus.AUTHORIZED -> {
                YandexResponseStatus.SUCCESS
            }
            else -> {
                // Statuses not matched above keep polling, using the server-supplied delay as is.
                nextRetry = json.nextRetry
                YandexResponseStatus.PROCESS
            }
        }
    }
}
