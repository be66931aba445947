/*
 * Formats numeric strings for display, either as a locale currency amount in the given currency or
 * as a plain locale number for points. Both functions parse the input as BigDecimal and show no
 * fraction digits when the value is whole or the caller asks for it. They return the input
 * unchanged when it does not parse.
 */
package com.yandex.pay.core.design.format

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

@Deprecated(message = "Will be removed. Use FinancialAmount from core-finances")
public object PriceFormatter {
    /**
     * True when no fraction digits matter: for example 5.00 strips to 5 (scale 0), which gives
     * true, while 5.50 strips to 5.5 (scale 1), which gives false.
     */
    private fun BigDecimal.isIntegerValue(): Boolean =
        signum() == 0 ||
            scale() <= 0 ||
            stripTrailingZeros().scale() <= 0

    public fun format(
        currency: Currency,
        locale: Locale,
        value: String,
        isNeedToRemoveFraction: Boolean = false,
    ): String {
        val amount = value.toBigDecimalOrNull()
        if (amount != null) {
            val keyFormat = NumberFormat.getCurrencyInstance(locale).apply {
                this.currency = currency
                // Otherwise the currency format keeps its default fraction digits, so "5.5" would
                // show two decimals.
                if (amount.isIntegerValue() || isNeedToRemoveFraction) {
                    maximumFractionDigits = 0
                }
            }
            keyFormat.format(amount)?.let { return@format it }
        }
        // Unparseable input, such as an empty string or text, is passed through as is.
        return value
    }

    public fun formatPoints(
        locale: Locale,
        value: String,
        isNeedToRemoveFraction: Boolean = false,
    ): String {
        val amount = value.toBigDecimalOrNull()
        if (amount != null) {
            val keyFormat = NumberFormat.getNumberInstance(locale).apply {
                if (amount.isIntegerValue() || isNeedToRemoveFraction) {
                    maximumFractionDigits = 0
                }
            }
            keyFormat.format(amount)?.let { return@formatPoints it }
        }
        return value
    }
}
