/*
 * Wraps cart rows for the adapter. Item carries a CartItem to render, and ShimmerItem is a
 * placeholder row with no data.
 */
package com.yandex.pay.base.presentation.features.cart.impl.presentation.adapter

import com.yandex.pay.base.presentation.features.cart.api.models.CartItem

internal sealed interface CartItemAdapterContract {

    data class Item(val item: CartItem) : CartItemAdapterContract

    object ShimmerItem : CartItemAdapterContract
}
