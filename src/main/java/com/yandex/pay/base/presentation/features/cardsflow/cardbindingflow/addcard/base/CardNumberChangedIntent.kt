/*
 * Handles an edited card number by wrapping the raw text in CardNumber and comparing it with the
 * number already in the model's state. Only when the number differs does it validate it and submit
 * a CardNumberChangedReducer carrying the result.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.base.presentation.views.cardbinding.contract.CardNumber
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer

internal class CardNumberChangedIntent(
    private val newCardNumber: String,
    private val model: BaseAddCardViewModel<AddCardOpenState>,
) {

    suspend operator fun invoke(context: IntentContext<AddCardOpenState, AddCardSideEffect>) {
        with(model) {
            val cardNumber = CardNumber(newCardNumber)
            val current = getCurrentState().details.cardNumberField.cardNumber
            // Identical input is dropped here, so the same text reported twice is neither
            // validated again nor turned into a new state.
            if (current == cardNumber) {
                return
            }

            context.reducer(CardNumberChangedReducer(
                model = this@with,
                cardNumber = cardNumber,
                isSuccessValidation = validationFacade.validateCardNumber(cardNumber)
            ))
        }
    }
}
