/*
 * Provider that takes no input and always returns PlusPointsState.PlusPointLimitReached.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.PlusPointsState

internal object PlusPointsLimitReachedProvider : () -> PlusPointsState {
    override fun invoke(): PlusPointsState = PlusPointsState.PlusPointLimitReached
}
