/*
 * Models the one-off actions a failed payment result can request: repeating an ordinary payment
 * with a chosen method, or a split payment that also carries its plan.
 */
package com.yandex.pay.presentation.features.paymentflow.result.fail

import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.feature.splitview.model.SplitPlan

sealed interface PaymentResultFailSideEffect {
    data class PaymentProcess(val userPaymentMethod: UserPaymentMethod) : PaymentResultFailSideEffect
    data class SplitPaymentProcess(
        val userPaymentMethod: UserPaymentMethod,
        val splitPlan: SplitPlan,
    ) : PaymentResultFailSideEffect
}
