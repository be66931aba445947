/*
 * Shows the cashback info list through the AdapterDelegates library, with one delegate each for
 * the header, cashback and loyalty-conditions rows; submitItems swaps in a whole new list.
 */
package com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter

import android.annotation.SuppressLint
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

internal class CashbackItemAdapter: ListDelegationAdapter<List<CashbackItemAdapterContract>>(
    listHeaderItemDelegate(),
    listCashbackItemDelegate(),
    listLoyaltyConditionsItemDelegate()
) {

    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(items: List<CashbackItemAdapterContract>) {
        this.items = items
        notifyDataSetChanged()
    }
}
