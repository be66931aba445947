/*
 * Makes the given saved card the selected payment method and leaves the rest of the content state
 * as it is.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.SelectedPaymentMethod
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

/**
 * The card is fixed when the reducer is built, so a separate instance is needed for each card, and
 * only its cardId is used.
 */
internal class UnselectSbpCardReducer(private val card: UserCardInfo) : (StateContext<PaymentUiState>) -> PaymentUiState {
    override fun invoke(context: StateContext<PaymentUiState>): PaymentUiState = context.state.copy(
        contentState = context.state.contentState.copy(
            selectedPaymentMethod = SelectedPaymentMethod.Card(card.cardId),
        )
    )
}
