/*
 * Recomputes withdrawAmount for a new balance and cart cost, capped by
 * getMaxWithdrawSberBonusesCount.
 */
package ru.welnonix.domain.model.cartV2_payment

fun SberSbasiboState.updateBonusCount(
    syrovelMinBonusesToPay: Long,
    bonusBalance: Long,
    cartCost: Long,
): SberSbasiboState {

    // A zero balance resets the whole state, useBonuses included.
    if (bonusBalance == 0L) return SberSbasiboState.EMPTY

    val currentValue = withdrawAmount

    val value = getMaxWithdrawSberBonusesCount(syrovelMinBonusesToPay, bonusBalance, cartCost)

    // A stored amount above the cart cost is replaced and the edit flag cleared. Otherwise a
    // user-edited amount is kept unless it exceeds the new maximum.
    return if (cartCost < currentValue) {
        copy(withdrawAmount = value, isUserEdited = false)
    } else {
        if (isUserEdited) {
            copy(withdrawAmount = minOf(currentValue, value))
        } else {
            copy(withdrawAmount = value)
        }
    }
}

private fun getMaxWithdrawSberBonusesCount(
    syrovelMinBonusesToPay: Long,
    bonusBalance: Long,
    cartCost: Long,
): Long {
    // Example with a minimum of 10: balance 500 and cost 300 give 290; balance 100 and cost 300
    // give 100.
    val value = if (bonusBalance >= cartCost && bonusBalance > syrovelMinBonusesToPay) {
        cartCost - syrovelMinBonusesToPay
    } else {
        minOf(bonusBalance, cartCost - syrovelMinBonusesToPay)
    }

    // A cart cost below the minimum gives 0, not a negative amount.
    return value.coerceAtLeast(0L)
}
