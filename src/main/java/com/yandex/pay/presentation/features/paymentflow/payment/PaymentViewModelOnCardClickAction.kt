/*
 * Applies a card selection to the payment screen state. It hands
 * PaymentViewModelOnCardClickReducer to the intent context's reducer, passing the selected card
 * id, the pay button text and the view model the reducer needs for split legal text.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal class PaymentViewModelOnCardClickAction(
    private val intentContext: IntentContext<PaymentUiState, PaymentSideEffect>,
    private val selectedCard: UserCardInfo.Id,
    private val payButtonText: BottomBarState.PayButtonText,
    private val viewModel: PaymentViewModel,
) {
    /**
     * Only updates state and emits no side effects.
     */
    suspend operator fun invoke() {
        intentContext.reducer(
            PaymentViewModelOnCardClickReducer(
                selectedCard = selectedCard,
                payButtonText = payButtonText,
                viewModel = viewModel,
            )
        )
    }
}
