/*
 * Holds a payment response read from JSON through Gson, with each property bound to a key by its
 * SerializedName annotation. Keys missing from the JSON leave the initial values set here, so
 * callers see empty strings, zero or null. The nested authorization result and the status enum are
 * read the same way when their keys are present.
 */
package ru.welnonix.model.yandex

import com.google.gson.annotations.SerializedName

public class JsonYandexPaymentResponse {

    @SerializedName("orderId")
    var orderId: String = ""

    @SerializedName("status")
    var status: YandexPaymentStatus = YandexPaymentStatus.UNKNOWN

    @SerializedName("acsUri")
    var acsUri: String? = null

    @SerializedName("nextRetry")
    var nextRetry: Long = 0

    @SerializedName("acsParameters")
    var acsParameters: Map<String, String>? = null

    @SerializedName("cardAuthorizeResult")
    var cardAuthorize: JsonYandexAuthorizeResult? = null

    @SerializedName("errorDescription")
    var errorDescription: String? = null

    @SerializedName("parameterName")
    var parameterName: String? = null

    @SerializedName("error")
    var error: String? = null

    /**
     * Card authorization details. The second constructor sets only the response code and leaves
     * the other fields at their defaults.
     */
    public class JsonYandexAuthorizeResult {
        @SerializedName("responseCode")
        var responseCode: String = "00"

        @SerializedName("authId")
        var authId: String? = null

        @SerializedName("rrn")
        var rrn: String = ""

        @SerializedName("eci")
        var eci: String = ""

        constructor()

        constructor(responseCode: String) {
            this.responseCode = responseCode
        }
    }

    public enum class YandexPaymentStatus {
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
        /**
         * Carries no SerializedName and serves as the initial status value.
         */
        UNKNOWN
    }
}
