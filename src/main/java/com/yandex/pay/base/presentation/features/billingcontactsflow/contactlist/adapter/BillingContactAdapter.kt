package com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.adapter

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * The billing contact list: a header, the contacts, and the add-contact row, or their loading
 * placeholders. Rows are diffed by BillingContactAdapterCallback.
 */
internal class BillingContactAdapter : AsyncListDifferDelegationAdapter<BillingContactAdapterContract>(
    BillingContactAdapterCallback(),
    headerItemAdapterDelegate(),
    contactItemAdapterDelegate(),
    addItemAdapterDelegate(),
    loadingItemAdapterDelegate(),
    loadingAddItemAdapterDelegate(),
)
