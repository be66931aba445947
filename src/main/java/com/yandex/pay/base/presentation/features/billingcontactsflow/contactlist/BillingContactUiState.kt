/*
 * Screen states for the billing contact list: a shimmer with its row count, the loaded contact
 * items, or Idle.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist

import com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.adapter.BillingContactAdapterContract

internal sealed interface BillingContactUiState {

    object Idle : BillingContactUiState

    data class ShimmerContent(val itemsCount: Int) : BillingContactUiState

    data class Content(val billingContacts: List<BillingContactAdapterContract.ContactItem>) : BillingContactUiState
}
