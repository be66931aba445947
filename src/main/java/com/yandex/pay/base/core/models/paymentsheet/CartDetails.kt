/*
 * Bundles a cart with a currency code into one immutable value.
 */
package com.yandex.pay.base.core.models.paymentsheet

import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.base.core.models.renderdetails.Cart

internal data class CartDetails(
    val currencyCode: CurrencyCode,
    val cart: Cart,
)
