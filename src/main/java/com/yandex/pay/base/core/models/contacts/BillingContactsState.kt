/*
 * State is either the Initial singleton or Data mapping each ContactId to one BillingContact.
 */
package com.yandex.pay.base.core.models.contacts

import com.yandex.pay.core.network.models.contacts.ContactId

sealed interface BillingContactsState {

    object Initial : BillingContactsState

    data class Data(val value: Map<ContactId, BillingContact>) : BillingContactsState
}
