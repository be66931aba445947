/*
 * Handles the choice of an SBP token. It first records the selection through the view model's use
 * case. It then applies a reducer that rebuilds the payment UI state with the given pay button
 * text.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.core.models.cards.UserSbpToken
import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal suspend fun PaymentViewModel.onSbpTokenSelectedBody(
    id: String,
    context: IntentContext<PaymentUiState, PaymentSideEffect>,
    payButtonText: BottomBarState.PayButtonText,
) {
    // This call suspends and finishes before the reducer runs, so the state changes only after the
    // selection is stored. If the call throws, no reducer is applied.
    selectSbpTokenUseCase.execute(UserSbpToken.Id(id))
    context.reducer(
        PaymentViewModelOnSbpTokenSelectedReducer(
            viewModel = this,
            payButtonText = payButtonText,
        )
    )
}
