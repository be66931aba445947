/*
 * Derives badge visibility and display text from a cashback amount.
 */
package com.yandex.pay.core.widgets.payments.contracts

internal data class CashbackInfo(
    private val amount: Int,
    private val shouldShowBadge: Boolean,
    private val canShowBadge: Boolean = true
) {
    /**
     * The badge stays hidden when the amount is 0 or negative, even if both flags are true.
     */
    val isBadgeVisible: Boolean
        get() = shouldShowBadge && canShowBadge && amount > 0

    val formattedCashback: String
        get() = amount.toString()
}
