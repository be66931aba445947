/*
 * Feeds the cart list by routing each List<Any> item to the merchant-title, product or discount
 * delegate, whichever accepts its type.
 */
package com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.success

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.yandex.pay.core.design.extensions.dpToPx

internal class CartAdapter : ListDelegationAdapter<List<Any>>(
    merchantTitleAdapterDelegate(),
    productAdapterDelegate(),
    discountAdapterDelegate()
) {
    companion object {
        val DIVIDER_PADDING = 16.dpToPx
    }
}
