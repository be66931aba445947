/*
 * One line of the cart. Product id, quantity and total are required, while the title, prices,
 * measurements and fiscal receipt may be absent and default to null.
 */
package com.yandex.pay.base.core.models.renderdetails

import com.yandex.pay.core.finances.FinancialAmount

internal data class CartItem(
    val productId: String,
    val quantity: CartItemQuantity,
    val total: FinancialAmount,
    val type: String? = null,
    val title: String? = null,
    val subtotal: FinancialAmount? = null,
    val discountedUnitPrice: String? = null,
    val unitPrice: FinancialAmount? = null,
    val measurements: Measurements? = null,
    val receipt: Receipt? = null,
)
