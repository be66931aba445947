/*
 * On CVV focus, moves the flow to the card details step and sets the main button. It is an enabled
 * AddCard when every field already validates, otherwise CVVFocused. The updated UI state is merged
 * back via viewModel.copyState.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardStep
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.MainButtonState
import com.yandex.pay.core.mvi.components.StateContext

internal class CvvFocusReducer<TState : AddCardOpenState>(
    private val viewModel: BaseAddCardViewModel<TState>,
) : (StateContext<TState>) -> TState {
    override fun invoke(context: StateContext<TState>): TState = with(context.state.addCardUiState) {
        val state = copy(
            step = AddCardStep.CardDetails,
            buttonState = if (viewModel.run { this@with.details.allFieldsAreValid() }) {
                MainButtonState.AddCard(
                    isEnabled = true,
                    action = CvvFocusAction
                )
            } else {
                MainButtonState.CVVFocused
            },
        )

        viewModel.copyState(context.state, state)
    }
}
