/*
 * Moves the add-card screen to the card details step, then queues an intent that emits a focus
 * side effect. The view model builds the new state through copyState, and the focus target is
 * chosen from that new state's expiry date validation.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardSideEffect
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardStep
import com.yandex.pay.base.presentation.views.cardbinding.contract.isSuccess
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.sideEffect

internal class OnProceedToDetailsReducer(
    private val viewModel: BaseAddCardViewModel<AddCardOpenState>
) : (StateContext<AddCardOpenState>) -> AddCardOpenState {

    override fun invoke(context: StateContext<AddCardOpenState>): AddCardOpenState {
        val currentState = context.state as AddCardOpenState
        val uiState = currentState.addCardUiState.copy(
            step = AddCardStep.CardDetails,
        )

        // copyState takes the old state and the new UI state, so the view model, not this reducer,
        // decides which concrete state type is rebuilt.
        val newState = viewModel.copyState(currentState, uiState)

        // Focus the CVV field when the expiry date is already valid
        viewModel.intent {
            when {
                // Reading newState gives the same result as currentState, because the copy above
                // changes only the step and leaves the details untouched.
                newState.addCardUiState.details.expiryDateField.validationStatus.isSuccess() -> {
                    sideEffect(AddCardSideEffect.GainFocusCvv)
                }
                else -> {
                    sideEffect(AddCardSideEffect.GainFocusExpirationDate)
                }
            }
        }

        return newState
    }
}
