/*
 * Puts the add-card screen into the card binding step with user input allowed and an enabled
 * AddCard button. The new state is rebuilt through the view model's copyState.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardStep
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.InteractiveState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.MainButtonState
import com.yandex.pay.core.mvi.components.StateContext

internal class ReduceThreeDSChallengeReducer(
    private val viewModel: BaseAddCardViewModel<AddCardOpenState>,
) : (StateContext<AddCardOpenState>) -> AddCardOpenState {

    override fun invoke(context: StateContext<AddCardOpenState>): AddCardOpenState {
        val currentState = context.state as AddCardOpenState
        // Unlike the locked binding step, this step keeps the button enabled. Its action is an
        // empty lambda, so tapping it runs no code from this reducer.
        val uiState = currentState.addCardUiState.copy(
            step = AddCardStep.CardBinding(InteractiveState.USER_INPUT),
            buttonState = MainButtonState.AddCard(
                isEnabled = true,
                action = {}
            )
        )
        return viewModel.copyState(currentState, uiState)
    }
}
