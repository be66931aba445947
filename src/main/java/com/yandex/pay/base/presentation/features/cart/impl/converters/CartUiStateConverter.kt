/*
 * Copies each field of a stored CartInfo into the cart screen's Content state. The merchant object
 * goes into merchantName.
 */
package com.yandex.pay.base.presentation.features.cart.impl.converters

import com.yandex.pay.base.presentation.features.cart.api.models.CartInfo
import com.yandex.pay.base.presentation.features.cart.impl.presentation.CartUiState

internal fun CartInfo.toCartUiState(): CartUiState.Content = CartUiState.Content(
    totalAmount = total,
    orderList = items,
    currencyCode = currencyCode,
    plusPoints = plusPoints,
    merchantName = merchant,
)
