/*
 * Checks a typed CVV against a network that the caller has already resolved.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators

import com.yandex.pay.base.core.models.cards.CardNetwork
import com.yandex.pay.core.di.scopes.FragmentScope
import javax.inject.Inject

/**
 * Four digits for American Express, three for the others.
 */
@FragmentScope
internal class CvvLengthValidator @Inject constructor() {

    fun validate(cvv: String, cardNetwork: CardNetwork): Boolean {
        val length = if (cardNetwork == CardNetwork.AMEX) 4 else 3
        // Length and digits-only must both hold. "12a" fails for any network, "1234" fails for
        // Visa, and an empty CVV always fails.
        return cvv.length == length && cvv.all { it.isDigit() }
    }
}
