package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils

import com.yandex.pay.base.core.models.cards.CardNetwork
import com.yandex.pay.core.di.scopes.FragmentScope
import javax.inject.Inject

/**
 * Puts the typed card number into groups the way it is printed on the card: 4-6-5 for American
 * Express, groups of four for the others.
 */
@FragmentScope
internal class CardNumberFormatter @Inject constructor(
    private val cardNetworkChecker: CardNetworkWithPatternChecker,
) {

    /**
     * Returns null when the input can't be a card number: it holds something other than digits
     * and spaces, or more digits than the payment system allows.
     */
    fun format(input: String): String? {
        if (input.any { !it.isDigit() && it != ' ' }) return null
        val digits = input.filter { it.isDigit() }
        if (digits.length > cardNetworkChecker.getAllowedLengths(digits).last) return null
        val groups = if (cardNetworkChecker.getCardNetwork(digits) == CardNetwork.AMEX) AMEX_GROUPS else DEFAULT_GROUPS
        val result = StringBuilder()
        var start = 0
        for (size in groups) {
            if (start >= digits.length) break
            if (result.isNotEmpty()) result.append(' ')
            val end = minOf(start + size, digits.length)
            result.append(digits, start, end)
            start = end
        }
        return result.toString()
    }

    private companion object {
        val AMEX_GROUPS = listOf(4, 6, 5)
        val DEFAULT_GROUPS = listOf(4, 4, 4, 4, 3)
    }
}
