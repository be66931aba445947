/*
 * On expiry date focus, moves to the card details step and sets the main button from the field
 * statuses already stored. The result is merged back through viewModel.copyState.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardStep
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.MainButtonState
import com.yandex.pay.base.presentation.views.cardbinding.contract.isSuccess
import com.yandex.pay.core.mvi.components.StateContext

internal class ExpirationDateFocusReducer<TState : AddCardOpenState>(
    private val viewModel: BaseAddCardViewModel<TState>,
) : (StateContext<TState>) -> TState {
    override fun invoke(context: StateContext<TState>): TState = with(context.state.addCardUiState) {
        val state = copy(
            step = AddCardStep.CardDetails,
            buttonState = if (viewModel.run { this@with.details.allFieldsAreValid() }) {
                MainButtonState.AddCard(
                    isEnabled = true,
                    action = ExpirationDateFocusAction
                )
            } else if (details.expiryDateField.validationStatus.isSuccess() && !details.cvvField.validationStatus.isSuccess()) {
                MainButtonState.DateFocused(
                    isEnabled = true,
                    action = ExpirationDateFocusDeferredIntent(viewModel)
                )
            } else {
                // This branch is reached when the date is not valid, or when both date and CVV
                // pass but another field fails, so the button is disabled.
                MainButtonState.DateFocused(
                    isEnabled = false,
                    action = null
                )
            },
        )

        viewModel.copyState(context.state, state)
    }
}
