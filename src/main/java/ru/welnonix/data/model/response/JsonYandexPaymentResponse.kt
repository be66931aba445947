/*
 * Gson model of a Yandex payment API reply, holding a status enum, a nextRetry value, ACS redirect
 * data (a URI and its parameters) and error fields. Every property is a val with a default, so the
 * no-argument constructor sets these defaults and Gson overwrites whichever keys the JSON
 * contains.
 */
package ru.welnonix.data.model.response

import com.google.gson.annotations.SerializedName

class JsonYandexPaymentResponse {
    @SerializedName("status")
    val status: YandexPaymentStatus = YandexPaymentStatus.UNKNOWN

    @SerializedName("nextRetry")
    val nextRetry: Long = 0

    @SerializedName("cardAuthorizeResult")
    val cardAuthorizeResult: CardAuthorizeResult? = null

    @SerializedName("acsUri")
    val acsUri: String? = null

    @SerializedName("acsParameters")
    val acsParameters: Map<String, String>? = null

    @SerializedName("error")
    val error: String? = null

    @SerializedName("parameterName")
    val parameterName: String? = null

    @SerializedName("errorDescription")
    val errorDescription: String? = null

    enum class YandexPaymentStatus {
        @SerializedName("Created")
        CREATED,
        @SerializedName("Approved")
        APPROVED,
        @SerializedName("Authorized")
        AUTHORIZED,
        @SerializedName("Delivered")
        DELIVERED,
        @SerializedName("Refused")
        REFUSED,
        @SerializedName("Processing")
        PROCESSING,
        @SerializedName("InstrumentNotAllowed")
        INSTRUMENT_NOT_ALLOWED,
        @SerializedName("AwaitingPayerAuthentication")
        AWAITING_PAYER_AUTHENTICATION,
        @SerializedName("IllegalParameter")
        ILLEGAL_PARAMETER,
        UNKNOWN
    }

    inner class CardAuthorizeResult {
        // Not implemented: always throws
        val description: String
            get() = throw NullPointerException()
    }
}
