/*
 * Lists one-off events the payment screen emits alongside its state: an error message, a full or
 * split payment with a chosen method, an upgrade prompt, stopping the payment, a Plus card top-up,
 * or a new SBP payment.
 */
package com.yandex.pay.base.presentation.features.payment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.core.widgets.plus.card.PlusCardTopUpAmount
import com.yandex.pay.feature.splitview.model.SplitPlan

internal sealed interface PaymentSideEffect {

    /**
     * Error is a plain class, not a data class, so two instances with equal fields do not compare
     * equal.
     */
    class Error(
        @StringRes val errorMessage: Int,
        @DrawableRes val icon: Int,
        val duration: Int
    ) : PaymentSideEffect

    data class FullPaymentProcess(val userPaymentMethod: UserPaymentMethod) : PaymentSideEffect
    data class SplitPaymentProcess(val userPaymentMethod: UserPaymentMethod, val splitPlan: SplitPlan) : PaymentSideEffect
    object ShowUpgrade : PaymentSideEffect
    object StopPaymentProcess : PaymentSideEffect
    data class TopUpPlusCardProcess(val sumToTopUp: PlusCardTopUpAmount) : PaymentSideEffect
    object NewSbpPaymentProcess : PaymentSideEffect
}
