/*
 * Moves the flow back to the card-number step and rebuilds the main button from the validation
 * status already stored in the number field. The number is not validated again here, so the button
 * reflects the result of the last edit.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardStep
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.MainButtonState
import com.yandex.pay.base.presentation.views.cardbinding.contract.isSuccess
import com.yandex.pay.core.mvi.components.StateContext

internal class CardNumberFocusReducer(
    private val model: BaseAddCardViewModel<AddCardOpenState>,
) : (StateContext<AddCardOpenState>) -> AddCardOpenState {

    override fun invoke(stateContext: StateContext<AddCardOpenState>): AddCardOpenState = with(model) {
        val addCardUiState = stateContext.state.addCardUiState

        copyState(
            stateContext.state,
            addCardUiState = addCardUiState.copy(
                step = AddCardStep.CardNumber,
                buttonState = when {
                    // A stored success status lets the button move on to details through
                    // CardNumberFocusProceedAction; any other status leaves it Initial.
                    addCardUiState.details.cardNumberField.validationStatus.isSuccess() ->
                        MainButtonState.FlowToDetails(CardNumberFocusProceedAction(model))

                    else ->
                        MainButtonState.Initial
                }
            )
        )
    }
}
