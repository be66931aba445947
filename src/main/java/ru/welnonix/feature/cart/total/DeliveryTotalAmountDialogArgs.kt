/*
 * Carries the cart total breakdown to the totals dialog in a Bundle, converting both ways with one
 * shared set of keys.
 */
package ru.welnonix.feature.cart.total

import android.os.Bundle
import androidx.core.os.bundleOf

data class DeliveryTotalAmountDialogArgs(
    val dishCount: Int,
    val totalCartAmountWithDiscount: Long,
    val totalCartAmount: Long,
    val deliveryCost: Long,
    val serviceFee: Long,
) {
    /**
     * A null bundle or a missing key yields 0 for that field, so a dialog opened without arguments
     * shows zero amounts.
     */
    constructor(bundle: Bundle?) : this(
        dishCount = bundle?.getInt(KEY_DISH_COUNT) ?: 0,
        totalCartAmountWithDiscount = bundle?.getLong(KEY_TOTAL_AMOUNT_WITH_DISCOUNT) ?: 0,
        totalCartAmount = bundle?.getLong(KEY_TOTAL_AMOUNT) ?: 0,
        deliveryCost = bundle?.getLong(KEY_DELIVERY_COST) ?: 0,
        serviceFee = bundle?.getLong(KEY_SERVICE_FEE) ?: 0,
    )

    /**
     * Writes the same keys the Bundle constructor reads, so toBundle followed by that constructor
     * gives back equal values.
     */
    fun toBundle(): Bundle = bundleOf(
        KEY_DISH_COUNT to dishCount,
        KEY_TOTAL_AMOUNT_WITH_DISCOUNT to totalCartAmountWithDiscount,
        KEY_TOTAL_AMOUNT to totalCartAmount,
        KEY_DELIVERY_COST to deliveryCost,
        KEY_SERVICE_FEE to serviceFee,
    )

    private companion object {
        const val KEY_DISH_COUNT = "TotalAmountDialogArgs.DISH_COUNT"
        const val KEY_TOTAL_AMOUNT_WITH_DISCOUNT = "TotalAmountDialogArgs.TOTAL_CART_AMOUNT_WITH_DISCOUNT"
        const val KEY_TOTAL_AMOUNT = "TotalAmountDialogArgs.TOTAL_CART_AMOUNT"
        const val KEY_DELIVERY_COST = "TotalAmountDialogArgs.DELIVERY_COST"
        const val KEY_SERVICE_FEE = "TotalAmountDialogArgs.SERVICE_FEE"
    }
}
