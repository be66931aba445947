/*
 * Puts the add-card screen into the card binding step with user actions locked. It picks the main
 * button from the CardBindingState given when the reducer is built, not from the incoming context.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardStep
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.InteractiveState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.MainButtonState
import com.yandex.pay.core.mvi.components.StateContext

internal class ReduceOtherReducer(
    private val viewModel: BaseAddCardViewModel<AddCardOpenState>,
    private val cardBindingState: CardBindingState,
) : (StateContext<AddCardOpenState>) -> AddCardOpenState {

    override fun invoke(context: StateContext<AddCardOpenState>): AddCardOpenState {
        val currentState = context.state as AddCardOpenState
        val uiState = currentState.addCardUiState.copy(
            step = AddCardStep.CardBinding(InteractiveState.LOCK_USER_ACTIONS),
            buttonState = if (cardBindingState is CardBindingState.Success) {
                MainButtonState.AddCard(isEnabled = false, action = null)
            } else {
                MainButtonState.CardCheck
            }
        )
        // Like the other reducers, this returns a fresh state from copyState and never mutates
        // context.state.
        return viewModel.copyState(currentState, uiState)
    }
}
