package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardStep
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.InteractiveState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.MainButtonState
import com.yandex.pay.core.mvi.components.StateContext

/**
 * For a 3-D Secure challenge, the binding step goes back to accepting user input.
 */
internal class ReduceThreeDSChallengeReducer(
    private val viewModel: BaseAddCardViewModel,
) : (StateContext) -> AddCardOpenState {

    override fun invoke(context: StateContext): AddCardOpenState {
        val currentState = context.state as AddCardOpenState
        val uiState = currentState.addCardUiState.copy(
            step = AddCardStep.CardBinding(InteractiveState.USER_INPUT),
            mainButtonState = MainButtonState.AddCard(
                enabled = true,
                onClickAction = {}
            )
        )
        return viewModel.copyState(currentState, uiState)
    }
}
