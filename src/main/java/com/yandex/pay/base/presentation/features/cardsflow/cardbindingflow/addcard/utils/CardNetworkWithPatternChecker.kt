package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils

import com.yandex.pay.base.core.models.cards.CardNetwork
import com.yandex.pay.base.presentation.views.cardbinding.contract.CardNumber
import com.yandex.pay.core.di.scopes.FragmentScope
import javax.inject.Inject

/**
 * Tells the payment system of a card from the first digits of its number.
 */
@FragmentScope
internal class CardNetworkWithPatternChecker @Inject constructor(
    private val cardNetworkPatternDictionary: CardNetworkPatternDictionary,
) {

    fun getCardNetwork(cardNumber: CardNumber): CardNetwork = getCardNetwork(cardNumber.value)

    /**
     * Spaces are ignored; a number that matches no range gives [CardNetwork.UNKNOWN].
     */
    fun getCardNetwork(cardNumber: String): CardNetwork {
        val digits = cardNumber.filter { it.isDigit() }
        return findPattern(digits)?.network ?: CardNetwork.UNKNOWN
    }

    /**
     * The card number lengths the payment system of this number issues.
     */
    fun getAllowedLengths(cardNumber: String): IntRange {
        val digits = cardNumber.filter { it.isDigit() }
        return findPattern(digits)?.lengths ?: cardNetworkPatternDictionary.defaultLengths
    }

    private fun findPattern(digits: String): CardNetworkPatternDictionary.Pattern? =
        if (digits.isEmpty()) null
        else cardNetworkPatternDictionary.patterns.firstOrNull { it.prefix.containsMatchIn(digits) }
}
