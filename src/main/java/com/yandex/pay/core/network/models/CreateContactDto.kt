package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A new contact to save. Empty fields are sent as null.
 */
@Serializable
internal data class CreateContactDto(
    @SerialName("first_name") val name: String? = null,
    @SerialName("owner_service") val ownerService: String = OWNER_SERVICE_PAY,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("phone_number") val phone: String? = null,
    val email: String? = null,
) {
    companion object {
        private const val OWNER_SERVICE_PAY = "pay"
    }
}
