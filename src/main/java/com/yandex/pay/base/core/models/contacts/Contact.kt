package com.yandex.pay.base.core.models.contacts

import com.yandex.pay.core.network.models.contacts.ContactId
import com.yandex.pay.core.network.models.contacts.ContactOwnerService

/**
 * A user's contact used for billing: only [id] and [ownerService] are always present.
 */
interface Contact {
    val id: ContactId
    val ownerService: ContactOwnerService
    val name: String?
    val surname: String?
    val email: String?
    val phone: String?
}
