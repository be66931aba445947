package com.yandex.pay.base.presentation.features.cart.api.models

import com.yandex.pay.base.api.CurrencyCode

/**
 * Everything the cart screen shows for the current payment.
 */
internal data class CartInfo(
    val merchant: Merchant?,
    val total: Amount,
    val currencyCode: CurrencyCode,
    val items: List<CartItem>,
    val plusPoints: PlusPoints?,
)
