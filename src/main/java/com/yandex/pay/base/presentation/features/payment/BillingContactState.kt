/*
 * Models the payment screen's billing contact as one of three cases: not yet given, a filled
 * contact, or not required.
 */
package com.yandex.pay.base.presentation.features.payment

import com.yandex.pay.base.core.models.contacts.BillingContact

internal sealed interface BillingContactState {

    object Empty : BillingContactState

    data class Contact(val contact: BillingContact) : BillingContactState

    object NotNeeds : BillingContactState
}
