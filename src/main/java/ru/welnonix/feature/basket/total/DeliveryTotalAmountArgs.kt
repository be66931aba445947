package ru.welnonix.feature.basket.total

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * What the basket's total-amount sheet shows: the number of items, the items' price before and
 * after discounts, the sum to pay and the service fee (null or 0 hides its row). Write it with
 * toBundle and read it back with the Bundle constructor.
 */
data class DeliveryTotalAmountArgs(
    val itemsCount: Int,
    val discountedPrice: Long,
    val originalPrice: Long,
    val amount: Long,
    val serviceFee: Long?,
) {
    /**
     * A null bundle or a missing key reads as 0 (no service fee).
     */
    constructor(bundle: Bundle?) : this(
        itemsCount = bundle?.getInt(KEY_ITEMS_COUNT) ?: 0,
        discountedPrice = bundle?.getLong(KEY_DISCOUNTED_PRICE) ?: 0,
        originalPrice = bundle?.getLong(KEY_ORIGINAL_PRICE) ?: 0,
        amount = bundle?.getLong(KEY_AMOUNT) ?: 0,
        serviceFee = bundle?.getLong(KEY_SERVICE_FEE) ?: 0,
    )

    fun toBundle(): Bundle = bundleOf(
        KEY_ITEMS_COUNT to itemsCount,
        KEY_DISCOUNTED_PRICE to discountedPrice,
        KEY_ORIGINAL_PRICE to originalPrice,
        KEY_AMOUNT to amount,
        KEY_SERVICE_FEE to (serviceFee ?: 0L),
    )

    private companion object {
        const val KEY_ITEMS_COUNT = "DeliveryTotalAmountArgs.ITEMS_COUNT"
        const val KEY_DISCOUNTED_PRICE = "DeliveryTotalAmountArgs.DISCOUNTED_PRICE"
        const val KEY_ORIGINAL_PRICE = "DeliveryTotalAmountArgs.ORIGINAL_PRICE"
        const val KEY_AMOUNT = "DeliveryTotalAmountArgs.AMOUNT"
        const val KEY_SERVICE_FEE = "DeliveryTotalAmountArgs.SERVICE_FEE"
    }
}
