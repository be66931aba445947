/*
 * Wraps a BigDecimal as a money amount with arithmetic, comparison, formatting, Parcel storage and
 * kotlinx string serialization. Each secondary constructor first runs the no-arg one, whose init
 * sets zero, then assigns its value and throws AmountException.NegativeAmount if the value is
 * below zero. Subtraction comes in variants that throw, clamp to zero, skip, return null or report
 * through a callback. Equality and hashing ignore scale, so 1.0 equals 1.00. Parcel and the
 * serializer both store the toString text of the BigDecimal.
 */
package com.yandex.pay.core.finances

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.core.finances.builders.toFinancialAmount
import com.yandex.pay.core.finances.exceptions.AmountException
import com.yandex.pay.core.finances.format.PriceFormatter
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Класс для различных манипуляций с суммами.
 * Минусовую величину создать не получится, будет выброшено исключение.
 * ZERO - фиктивное значение, не несущее смысла.
 */

@Serializable(with = FinancialAmountSerializer::class)
@Parcelize
@Suppress("detekt")
class FinancialAmount() : Parcelable, java.io.Serializable {

    /**
     * The in-place operators replace this reference rather than changing the BigDecimal, which is
     * immutable.
     */
    internal var amount: BigDecimal

    companion object : Parceler<FinancialAmount> {

        val ZERO = FinancialAmount(BigDecimal.ZERO)

        override fun FinancialAmount.write(parcel: Parcel, flags: Int) {
            // Stores the BigDecimal text, which may use exponent form such as 1E+3, for create to
            // parse back.
            parcel.writeString(amount.toString())
        }

        override fun create(parcel: Parcel): FinancialAmount {
            // A null string read from the parcel yields zero instead of failing.
            return parcel.readString()?.toFinancialAmount() ?: FinancialAmount(BigDecimal.ZERO)
        }

    }

    init {
        // Runs before any secondary constructor body, so amount is initialised before those bodies
        // overwrite it.
        amount = BigDecimal.ZERO
    }

    constructor(amount: BigDecimal) : this() {
        this.amount = amount
        checkGreaterThanZero()
    }

    private fun checkGreaterThanZero() {
        if (amount < BigDecimal.ZERO) throw AmountException.NegativeAmount()
    }

    constructor(amount: String) : this() {
        // String.toBigDecimal throws NumberFormatException on malformed text such as "1,5".
        this.amount = amount.toBigDecimal()
        checkGreaterThanZero()
    }

    constructor(amount: Double) : this() {
        // Uses the shortest decimal text of the double: 0.1 becomes 0.1.
        this.amount = BigDecimal.valueOf(amount)
        checkGreaterThanZero()
    }

    operator fun plusAssign(second: FinancialAmount) {
        amount = this.amount.add(second.amount)
    }

    operator fun plus(second: FinancialAmount): FinancialAmount {
        return FinancialAmount(amount.add(second.amount))
    }

    operator fun minusAssign(second: FinancialAmount) {
        amount = amount.subtract(second.amount)
        checkGreaterThanZero()
    }

    operator fun minus(second: FinancialAmount): FinancialAmount {
        // Because the constructor checks the sign, this throws NegativeAmount when second is
        // larger, for example 3 - 5.
        return FinancialAmount(amount.subtract(second.amount))
    }

    /**
     * Compares by value and ignores scale, so 2.0 against 2.00 gives 0.
     */
    operator fun compareTo(second: FinancialAmount): Int {
        return when {
            amount > second.amount -> 1
            amount < second.amount -> -1
            else -> 0
        }
    }

    override fun hashCode(): Int {
        // Stripping trailing zeros makes 1.0 and 1.00 hash alike, matching equals, and every zero
        // hashes to 0.
        return if (amount.signum() == 0) 0 else amount.stripTrailingZeros().hashCode()
    }

    override operator fun equals(other: Any?) = other != null
            && other is FinancialAmount
            && this.amount.compareTo(other.amount) == 0

    /**
     * The remainder by one is zero only for whole values: 5.00 gives 0.00, while 5.25 gives 0.25.
     */
    fun isInteger() = this.amount.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0

    /**
     * Computed on each read from fractionalPart: 5.25 - 0.25 gives 5.00.
     */
    val wholePart get() = this - fractionalPart

    val fractionalPart get() = FinancialAmount(this.amount.remainder(BigDecimal.ONE))

    /**
     * Clamps instead of throwing, so 3 minus 5 leaves 0.
     */
    fun minusAssignOrZero(second: FinancialAmount) {
        amount = amount.subtract(second.amount)
        if (amount < BigDecimal.ZERO) {
            amount = BigDecimal.ZERO
        }
    }

    fun minusOrZero(second: FinancialAmount): FinancialAmount {
        val res = amount.subtract(second.amount)
        return if (res < BigDecimal.ZERO) FinancialAmount(BigDecimal.ZERO) else FinancialAmount(res)
    }

    /**
     * The four overloads differ only in how locale and currency are passed: tags go through
     * Locale.forLanguageTag, and codes go through Currency.getInstance, which throws
     * IllegalArgumentException on an unknown code.
     */
    fun toFormatted(
        localeTag: String,
        currency: Currency,
        isNeedToRemoveFraction: Boolean = false,
    ): String {
        return PriceFormatter.format(currency, Locale.forLanguageTag(localeTag), amount, isNeedToRemoveFraction)
    }

    fun toFormatted(
        localeTag: String,
        currencyCode: String,
        isNeedToRemoveFraction: Boolean = false,
    ): String {
        return PriceFormatter.format(Currency.getInstance(currencyCode), Locale.forLanguageTag(localeTag), amount, isNeedToRemoveFraction)
    }

    fun toFormatted(
        locale: Locale,
        currency: Currency,
        isNeedToRemoveFraction: Boolean = false,
    ): String {
        return PriceFormatter.format(currency, locale, amount, isNeedToRemoveFraction)
    }

    fun toFormatted(
        locale: Locale,
        currencyCode: String,
        isNeedToRemoveFraction: Boolean = false,
    ): String {
        return PriceFormatter.format(Currency.getInstance(currencyCode), locale, amount, isNeedToRemoveFraction)
    }

    fun toBigDecimal(): BigDecimal {
        return amount
    }

    /**
     * Precision can be lost beyond the roughly 15 to 17 significant digits a double holds.
     */
    fun toDouble(): Double {
        return amount.toDouble()
    }

    /**
     * Relies on the constructor's check: on a negative difference, onError receives the exception
     * and the result is null.
     */
    fun minusOrError(
        second: FinancialAmount,
        onError: (AmountException.NegativeAmount) -> Unit,
    ): FinancialAmount? {
        return try {
            FinancialAmount(amount.subtract(second.amount))
        } catch (e: AmountException.NegativeAmount) {
            onError(e)
            null
        }
    }

    fun minusAssignOrError(
        second: FinancialAmount,
        onError: (AmountException.NegativeAmount) -> Unit,
        ) {
        try {
            val res = amount.subtract(second.amount)
            // The check runs before the assignment, so a failed subtraction leaves amount
            // unchanged and only calls onError.
            if (res < BigDecimal.ZERO) {
                throw AmountException.NegativeAmount()
            }
            amount = amount.subtract(second.amount)
        } catch (e: AmountException.NegativeAmount) {
            onError(e)
        }
    }

    /**
     * Works like minusAssignOrError, but a negative result is silently ignored: 3 minus 5 leaves
     * 3.
     */
    fun minusAssignOrSkip(second: FinancialAmount) {
        try {
            val res = amount.subtract(second.amount)
            if (res < BigDecimal.ZERO) {
                throw AmountException.NegativeAmount()
            }
            amount = amount.subtract(second.amount)
        } catch (_: AmountException.NegativeAmount) {}
    }

    /**
     * Returns null when second exceeds this amount, for example 3 minus 5.
     */
    fun minusOrNull(second: FinancialAmount): FinancialAmount? {
        return try {
            FinancialAmount(amount.subtract(second.amount))
        } catch (e: AmountException.NegativeAmount) { null }
    }

    override fun toString(): String {
        return amount.toString()
    }

}
