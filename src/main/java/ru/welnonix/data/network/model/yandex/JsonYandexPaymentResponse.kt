/*
 * Describes the Gson model of a Yandex payment response. It holds the order id, a payment status,
 * optional error text, redirect data (acsUri with acsParameters and parameterName), a retry value
 * and a nested card authorization result. The field initializers act as defaults whenever a key is
 * missing from the JSON.
 */
package ru.welnonix.data.network.model.yandex

import com.google.gson.annotations.SerializedName

class JsonYandexPaymentResponse {

    @SerializedName("orderId")
    var orderId: String = ""

    @SerializedName("status")
    var status: YandexPaymentStatus = YandexPaymentStatus.UNKNOWN

    @SerializedName("error")
    var error: String? = null

    @SerializedName("errorDescription")
    var errorDescription: String? = null

    @SerializedName("acsUri")
    var acsUri: String? = null

    @SerializedName("acsParameters")
    var acsParameters: Map<String, String>? = null

    @SerializedName("parameterName")
    var parameterName: String? = null

    /**
     * Stays 0 when the response carries no nextRetry.
     */
    @SerializedName("nextRetry")
    var nextRetry: Long = 0

    @SerializedName("cardAuthorizeResult")
    var cardAuthorize: JsonYandexAuthorizeResult? = null

    class JsonYandexAuthorizeResult {

        @SerializedName("responseCode")
        var responseCode: String = "00"

        @SerializedName("authId")
        var authId: String? = null

        @SerializedName("rrn")
        var rrn: String = ""

        @SerializedName("eci")
        var eci: String = ""

        constructor(responseCode: String) {
            this.responseCode = responseCode
        }

        /**
         * The no-arg constructor lets Gson create the object while keeping the field defaults.
         */
        constructor()
    }

    enum class YandexPaymentStatus {
        @SerializedName ("Created")                     CREATED,
        @SerializedName ("Approved")                    APPROVED,
        @SerializedName ("Authorized")                  AUTHORIZED,
        @SerializedName ("Delivered")                   DELIVERED,
        @SerializedName ("Refused")                     REFUSED,
        @SerializedName ("Processing")                  PROCESSING,
        @SerializedName ("InstrumentNotAllowed")        INSTRUMENT_NOT_ALLOWED,
        @SerializedName ("AwaitingPayerAuthentication") AWAITING_PAYER_AUTHENTICATION,
        @SerializedName ("IllegalParameter")            ILLEGAL_PARAMETER,
        /**
         * Has no SerializedName of its own; status holds it as the default until Gson reads a
         * status value.
         */
        UNKNOWN
    }
}
