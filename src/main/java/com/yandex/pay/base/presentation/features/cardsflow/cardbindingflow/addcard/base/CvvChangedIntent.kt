/*
 * Turns a typed CVV string into state. It wraps the string as a Cvv and stops if the stored CVV is
 * equal. Otherwise it validates the CVV with the current card number and passes the value and
 * result to CvvChangedReducer.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.base.presentation.views.cardbinding.contract.Cvv
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer

internal class CvvChangedIntent<TState : AddCardOpenState>(
    private val viewModel: BaseAddCardViewModel<TState>,
    private val newCvv: String,
) : suspend (IntentContext<TState, AddCardSideEffect>) -> Unit {

    override suspend fun invoke(context: IntentContext<TState, AddCardSideEffect>) {
        val cvv = Cvv(newCvv)
        if (viewModel.getCurrentState().details.cvvField.cvv == cvv) return

        val cardNumber = viewModel.getCurrentState().details.cardNumberField.cardNumber
        // The card number is read from the current state because CVV validation takes it as an
        // input alongside the CVV.
        val isCvvValid = viewModel.validationFacade.validateCvv(cvv = cvv, cardNumber = cardNumber)

        context.reducer(CvvChangedReducer(viewModel, cvv, isCvvValid))
    }
}
