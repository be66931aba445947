/*
 * Defines the row kinds the billing contact adapter can show: an add row with its click callback,
 * contact rows carrying a contact and its callbacks, and fixed header and loader rows with no
 * data.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.adapter

import com.yandex.pay.base.core.models.contacts.BillingContact

internal sealed interface BillingContactAdapterContract {

    data class AddItem(val onClick: () -> Unit) : BillingContactAdapterContract

    data class ContactItem(
        val billingContact: BillingContact,
        val isMutable: Boolean,
        val onEditClick: (contact: BillingContact) -> Unit,
        val onClick: (contact: BillingContact) -> Unit
    ) : BillingContactAdapterContract

    object AddContactLoaderItem : BillingContactAdapterContract

    object HeaderItem : BillingContactAdapterContract

    object LoaderItem : BillingContactAdapterContract

}
