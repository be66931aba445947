/*
 * Formats a decimal as a locale-specific currency string, dropping the fraction digits for whole
 * values or when asked to.
 */
package com.yandex.pay.core.finances.format

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object PriceFormatter {

    /**
     * Uses compareTo so that 5.00 counts as whole like 5, because the remainder 0.00 compares
     * equal to zero even though its scale differs.
     */
    private fun BigDecimal.isIntegerValue(): Boolean =
        remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0

    internal fun format(
        currency: Currency,
        locale: Locale,
        value: BigDecimal,
        isNeedToRemoveFraction: Boolean = false,
    ): String {
        val format = NumberFormat.getCurrencyInstance(locale)
        return format.apply {
            this.currency = currency
            if (value.isIntegerValue() || isNeedToRemoveFraction) {
                maximumFractionDigits = 0
            }
        }.format(value)
    }
}
