/*
 * Concrete Contact storing an id, owning service and optional name, surname, email and phone; data
 * class equality compares all six fields.
 */
package com.yandex.pay.base.core.models.contacts

import com.yandex.pay.core.network.models.contacts.ContactId
import com.yandex.pay.core.network.models.contacts.ContactOwnerService

data class BaseContact(
    override val id: ContactId,
    override val ownerService: ContactOwnerService,
    override val name: String?,
    override val surname: String?,
    override val email: String?,
    override val phone: String?,
) : Contact
