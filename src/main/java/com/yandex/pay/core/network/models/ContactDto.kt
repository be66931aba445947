package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.contacts.ContactId
import com.yandex.pay.core.network.models.contacts.ContactOwnerService
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A user's contact as the Pay backend stores it.
 */
@Serializable
internal data class ContactDto(
    val id: ContactId,
    @SerialName("owner_service") val ownerService: ContactOwnerService,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("phone_number") val phoneNumber: String? = null,
    val email: String? = null,
)
