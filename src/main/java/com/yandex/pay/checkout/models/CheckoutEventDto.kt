package com.yandex.pay.checkout.models

import com.yandex.pay.checkout.serializers.CheckoutEventSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Checkout events in the Checkout lifecycle, told apart by [type].
 */
@Serializable(with = CheckoutEventSerializer::class)
internal sealed class CheckoutEventDto {

    /**
     * Each subtype sets its own fixed default string here.
     */
    abstract val type: String

    /**
     * Event that comes when Checkout is ready.
     */
    @Serializable
    object Ready : CheckoutEventDto() {
        override val type: String = "ready"
    }

    /**
     * Event that comes when payment was successfully processed.
     * @param type Type of event.
     */
    @Serializable
    class Success(
        val orderId: String,
        val metadata: String? = null,
        override val type: String = "success"
    ) : CheckoutEventDto()

    /**
     * Event that comes when Checkout encountered an error.
     * @param type Type of event.
     */
    @Serializable
    class Error(
        val reason: String,
        val details: Details? = null,
        override val type: String = "error"
    ) : CheckoutEventDto() {

        /**
         * The JSON key is "detailName"; the property name value is only used in Kotlin.
         */
        @Serializable
        data class Details(
            @SerialName("detailName") val value: String
        )
    }

    /**
     * Event that comes when user clicked to change user account.
     */
    @Serializable
    object UserChangeClicked : CheckoutEventDto() {
        /**
         * The wire value is "userChange", not the class name, so renaming the object must leave
         * this string as it is.
         */
        override val type: String = "userChange"
    }

    /**
     * Event that comes when user requested a link to be open in an external browser.
     * @param type Type of event.
     */
    @Serializable
    class OpenExternalLink(
        override val type: String = "openExternalLink",
        val url: String
    ) : CheckoutEventDto()

    /**
     * Event that comes when user aborted some action.
     * @param type Type of event.
     */
    @Serializable
    class Abort(
        override val type: String = "abort",
        val reason: Reason
    ) : CheckoutEventDto() {

        /**
         * Possible abort causes.
         */
        @Serializable
        enum class Reason {
            MANUAL_CLOSE,

            CLOSE
        }
    }
}
