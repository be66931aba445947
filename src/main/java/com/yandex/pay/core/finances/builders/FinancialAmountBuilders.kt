/*
 * Turns strings, decimals and collections into FinancialAmount values. The string variants differ
 * only in how a failed construction is handled: it is thrown, passed to a callback, or replaced by
 * zero, null or a caller default.
 */
package com.yandex.pay.core.finances.builders

import com.yandex.pay.core.finances.FinancialAmount
import com.yandex.pay.core.finances.exceptions.AmountException
import java.math.BigDecimal

/**
 * Starts from a zero amount and adds each element with the plus operator, so an empty collection
 * sums to zero.
 */
fun Iterable<FinancialAmount>.sum(): FinancialAmount =
    fold(FinancialAmount(BigDecimal.ZERO)) { total, amount -> total + amount }

@Throws(AmountException.NegativeAmount::class)
fun BigDecimal.toFinancialAmount(): FinancialAmount = FinancialAmount(this)

@Throws(AmountException.NegativeAmount::class, NumberFormatException::class)
fun String.toFinancialAmount(): FinancialAmount = FinancialAmount(this)

/**
 * Catches every Throwable, including the negative-amount error, passes it to onError and then
 * returns null.
 */
fun String.toFinancialAmountOrError(
    onError: (exception: Throwable) -> Unit
): FinancialAmount? {
    return try {
        FinancialAmount(this)
    } catch (ex: Throwable) {
        onError(ex)
        null
    }
}

/**
 * Any parse failure, including a negative value, yields a new zero amount.
 */
fun String.toFinancialAmountOrZero(): FinancialAmount =
    try {
        FinancialAmount(this)
    } catch (_: Throwable) {
        FinancialAmount(BigDecimal.ZERO)
    }

fun String.toFinancialAmountOrNull(): FinancialAmount? =
    try {
        FinancialAmount(this)
    } catch (_: Throwable) {
        null
    }

fun String.toFinancialAmountOrDefault(default: FinancialAmount): FinancialAmount =
    try {
        FinancialAmount(this)
    } catch (_: Throwable) {
        default
    }
