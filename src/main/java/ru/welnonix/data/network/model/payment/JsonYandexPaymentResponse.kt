/*
 * Gson model of a payment response with its status, error details, retry time, order id and an
 * optional card authorization result. Field defaults apply when keys are missing, so an empty JSON
 * object gives status UNKNOWN and an empty orderId. The nested enum maps each listed JSON string
 * to a constant through SerializedName.
 */
package ru.welnonix.data.network.model.payment

import com.google.gson.annotations.SerializedName

class JsonYandexPaymentResponse {
    @SerializedName("status")
    var status = YandexPaymentStatus.UNKNOWN

    @SerializedName("error")
    var error: String? = null

    @SerializedName("nextRetry")
    var nextRetry: Long = 0

    @SerializedName("parameterName")
    var parameterName: String? = null

    @SerializedName("orderId")
    var orderId = ""

    @SerializedName("acsUri")
    var acsUri: String? = null

    /**
     * Holds string names mapped to string values, and is null when the key is absent.
     */
    @SerializedName("acsParameters")
    var acsParameters: Map<String, String>? = null

    @SerializedName("cardAuthorizeResult")
    var cardAuthorize: JsonYandexAuthorizeResult? = null

    @SerializedName("errorDescription")
    var errorDescription: String? = null

    class JsonYandexAuthorizeResult {
        @SerializedName("authId")
        var authId: String? = null

        /**
         * Keeps the default "00" when responseCode is missing; rrn and eci likewise default to
         * empty strings.
         */
        @SerializedName("responseCode")
        var responseCode = "00"

        @SerializedName("rrn")
        var rrn = ""

        @SerializedName("eci")
        var eci = ""
    }

    /**
     * Each annotated constant parses from its exact SerializedName string; for example,
     * "InstrumentNotAllowed" becomes INSTRUMENT_NOT_ALLOWED.
     */
    enum class YandexPaymentStatus {
        @SerializedName("Created")
        CREATED, @SerializedName("Approved")
        APPROVED, @SerializedName("Authorized")
        AUTHORIZED, @SerializedName("Delivered")
        DELIVERED, @SerializedName("Refused")
        REFUSED, @SerializedName("Processing")
        PROCESSING, @SerializedName("InstrumentNotAllowed")
        INSTRUMENT_NOT_ALLOWED, @SerializedName("AwaitingPayerAuthentication")
        AWAITING_PAYER_AUTHENTICATION, @SerializedName("IllegalParameter")
        ILLEGAL_PARAMETER, UNKNOWN
    }
}
