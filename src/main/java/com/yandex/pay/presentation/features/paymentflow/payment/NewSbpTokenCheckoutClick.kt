/*
 * The UI state is left untouched, so the whole flow for paying with a new SBP token runs in
 * whatever consumes the emitted side effect.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

/**
 * Процесс оплаты новым сбп токеном - отправляется сайд эффект [PaymentSideEffect.NewSbpPaymentProcess]
 */
internal suspend fun IntentContext<PaymentUiState, PaymentSideEffect>.newSbpTokenCheckoutClick() {
    sideEffect(PaymentSideEffect.NewSbpPaymentProcess)
}
