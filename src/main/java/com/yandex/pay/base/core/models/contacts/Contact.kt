package com.yandex.pay.base.core.models.contacts

import com.yandex.pay.core.network.models.contacts.ContactId
import com.yandex.pay.core.network.models.contacts.ContactOwnerService

/**
 * A user's contact used for billing: only [id] and [ownerService] are always present.
 */
interface Contact : ContactData {
    val id: ContactId
    val ownerService: ContactOwnerService
    override val name: String?
    override val surname: String?
    override val email: String?
    override val phone: String?
}
