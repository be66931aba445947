/*
 * Tells DiffUtil how to match rows of the billing contact list between two submitted lists. The
 * add, header and loader rows match any row of the same kind, contact rows match by contact id,
 * and contents match by full equality.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.adapter

import androidx.recyclerview.widget.DiffUtil

internal class BillingContactAdapterCallback : DiffUtil.ItemCallback<BillingContactAdapterContract>() {
    override fun areItemsTheSame(
        oldItem: BillingContactAdapterContract,
        newItem: BillingContactAdapterContract,
    ): Boolean = when {
        oldItem is BillingContactAdapterContract.AddItem && newItem is BillingContactAdapterContract.AddItem -> true

        oldItem is BillingContactAdapterContract.HeaderItem && newItem is BillingContactAdapterContract.HeaderItem -> true

        oldItem is BillingContactAdapterContract.LoaderItem && newItem is BillingContactAdapterContract.LoaderItem -> true

        // A contact keeps its row while its id stays the same, so an edited contact counts as a
        // changed row, not as a removal plus an insertion.
        oldItem is BillingContactAdapterContract.ContactItem && newItem is BillingContactAdapterContract.ContactItem -> oldItem.billingContact.id == newItem.billingContact.id

        else -> false

    }

    override fun areContentsTheSame(
        oldItem: BillingContactAdapterContract,
        newItem: BillingContactAdapterContract,
    ): Boolean {
        // Data-class equality compares every property, including the click lambdas.
        return oldItem == newItem
    }
}
