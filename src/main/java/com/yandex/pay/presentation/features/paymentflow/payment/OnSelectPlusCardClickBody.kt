/*
 * Applies the Plus card selection by handing OnSelectPlusCardClickReducer to the intent context.
 * Unlike the SBP handler, it takes the view model as a parameter instead of using it as the
 * receiver.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal suspend fun onSelectPlusCardClickBody(
    context: IntentContext<PaymentUiState, PaymentSideEffect>,
    viewModel: PaymentViewModel,
    payButtonText: BottomBarState.PayButtonText,
) {
    // No use case runs before this, so the reducer alone changes the state.
    context.reducer(
        OnSelectPlusCardClickReducer(
            viewModel = viewModel,
            payButtonText = payButtonText,
        )
    )
}
