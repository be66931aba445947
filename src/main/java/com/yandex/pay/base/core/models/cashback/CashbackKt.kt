/*
 * Chooses one of four caller-supplied results for a nullable Cashback by comparing its total
 * against the spending limit.
 */
package com.yandex.pay.base.core.models.cashback

/**
 * Calls one of the passed lambdas, depending on the state of this Cashback instance.
 */
inline fun <T> Cashback?.getOn(
    noCashback: () -> T,
    limitReached: () -> T,
    almostLimit: (totalCashbackAmount: Int, amount: Int) -> T,
    hasCashback: (totalCashbackAmount: Int, amount: Int) -> T,
): T {
    if (this == null) return noCashback()

    // Parsed as Double then truncated, so "12.7" becomes 12; unparseable text gives null and leads
    // to noCashback.
    val maybeCashbackAmount = this.totalCashbackAmount.toDoubleOrNull()?.toInt()
    val amount = this.amount.toIntOrNull() ?: 0
    val limit = this.cashbackLimits

    return if (maybeCashbackAmount != null && maybeCashbackAmount > 0 && limit != null) {
        when {
            limit.spent >= limit.spendingLimit -> {
                limitReached()
            }
            // Example: spent 90, limit 100, total 15 reaches 105, so almostLimit.
            limit.spent + maybeCashbackAmount >= limit.spendingLimit -> {
                almostLimit(maybeCashbackAmount, amount)
            }
            else -> hasCashback(maybeCashbackAmount, amount)
        }
    } else {
        noCashback()
    }
}
