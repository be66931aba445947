/*
 * A stateless reducer for retrying the plus card sync. It copies the payment state and replaces
 * only the content's plus card with a fresh loading-state card from PlusCardInfo, leaving
 * everything else as it was.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal object PaymentViewModelOnRetrySyncCardReducer : (StateContext<PaymentUiState>) -> PaymentUiState {
    override fun invoke(stateContext: StateContext<PaymentUiState>): PaymentUiState {
        return stateContext.state.copy(
            contentState = stateContext.state.contentState.copy(
                plusCard = PlusCardInfo.createLoadingStatePlusCard()
            ),
        )
    }
}
