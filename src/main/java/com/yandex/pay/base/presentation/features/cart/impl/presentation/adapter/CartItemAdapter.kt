/*
 * Shows the cart list by passing each entry to the item or shimmer delegate by its type.
 * submitItems replaces the whole list and redraws every row.
 */
package com.yandex.pay.base.presentation.features.cart.impl.presentation.adapter

import android.annotation.SuppressLint
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

internal class CartItemAdapter : ListDelegationAdapter<List<CartItemAdapterContract>>(
    listItemDelegate(),
    listShimmerDelegate()
) {

    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(items: List<CartItemAdapterContract>) {
        this.items = items
        notifyDataSetChanged()
    }
}
