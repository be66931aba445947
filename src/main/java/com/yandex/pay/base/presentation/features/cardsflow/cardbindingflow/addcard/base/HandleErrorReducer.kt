/*
 * Resets the flow to the CardBinding step in USER_INPUT mode and rebuilds the add button from the
 * details already in state. No validation is rerun, and allFieldsAreValid is called without the
 * extra flag that CardNumberChangedReducer passes.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardStep
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.InteractiveState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.MainButtonState
import com.yandex.pay.core.mvi.components.StateContext

internal class HandleErrorReducer(
    private val model: BaseAddCardViewModel<AddCardOpenState>,
) : (StateContext<AddCardOpenState>) -> AddCardOpenState {

    override fun invoke(stateContext: StateContext<AddCardOpenState>): AddCardOpenState = with(model) {
        val addCardUiState = stateContext.state.addCardUiState

        copyState(
            stateContext.state,
            addCardUiState = addCardUiState.copy(
                step = AddCardStep.CardBinding(
                    state = InteractiveState.USER_INPUT
                ),
                buttonState = if (addCardUiState.details.allFieldsAreValid()) {
                    MainButtonState.AddCard(isEnabled = true, action = HandleErrorNoOp)
                } else {
                    MainButtonState.AddCard(isEnabled = false, action = null)
                }
            )
        )
    }
}
