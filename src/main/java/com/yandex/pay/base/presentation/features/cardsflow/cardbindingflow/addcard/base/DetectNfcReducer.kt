/*
 * Copies the card input options state with true as its first property and keeps every other option
 * field as it was. The step, details and button are left unchanged.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.core.mvi.components.StateContext

internal class DetectNfcReducer(
    private val model: BaseAddCardViewModel<AddCardOpenState>,
) : (StateContext<AddCardOpenState>) -> AddCardOpenState {

    override fun invoke(stateContext: StateContext<AddCardOpenState>): AddCardOpenState = with(model) {
        copyState(
            stateContext.state,
            addCardUiState = stateContext.state.addCardUiState.copy(
                cardInputOptionsState = stateContext.state.addCardUiState.cardInputOptionsState.copy(true),
            )
        )
    }
}
