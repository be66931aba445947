/*
 * After an NFC result, picks the next step from the stored card number status. It goes to card
 * details when the number validates, otherwise back to the card number step. It then writes the
 * new step together with userDetails that mark the NFC hint popup as shown.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardStep
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.UserDetails
import com.yandex.pay.base.presentation.views.cardbinding.contract.isSuccess
import com.yandex.pay.core.mvi.components.StateContext

internal class NfcResultReducer<TState : AddCardOpenState>(
    private val viewModel: BaseAddCardViewModel<TState>,
) : (StateContext<TState>) -> TState {

    override fun invoke(context: StateContext<TState>): TState {
        val step = if (context.state.addCardUiState.details.cardNumberField.validationStatus.isSuccess()) {
            AddCardStep.CardDetails
        } else {
            AddCardStep.CardNumber
        }

        with(viewModel) { context.disablePopupNfcHint() }
        // userDetails is rebuilt with only isFirstCard carried over from the current state, and
        // isPopupNfcHintShowed is set to true.
        return viewModel.copyState(
            context.state,
            context.state.addCardUiState.copy(
                step = step,
                userDetails = UserDetails(
                    isFirstCard = context.state.addCardUiState.userDetails.isFirstCard,
                    isPopupNfcHintShowed = true,
                )
            )
        )
    }
}
