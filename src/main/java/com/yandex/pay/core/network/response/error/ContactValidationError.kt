/*
 * Models a contact validation error as a YPayApiErrorDetails subtype, with nested params read from
 * the response.
 */
package com.yandex.pay.core.network.response.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class ContactValidationError(
    override val message: String = "CONTACT_VALIDATION_ERROR",
    val params: Params
) : YPayApiErrorDetails() {

    /**
     * Both fields default to null, so either may be missing from the payload.
     */
    @Serializable
    internal data class Params(
        val description: String? = null,
        @SerialName("response_status")
        val responseStatus: String? = null
    )
}
