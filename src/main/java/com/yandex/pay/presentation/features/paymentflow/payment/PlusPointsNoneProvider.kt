/*
 * Provider that takes no input and always returns PlusPointsState.NoPoints for the no-points case.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.PlusPointsState

internal object PlusPointsNoneProvider : () -> PlusPointsState {
    override fun invoke(): PlusPointsState = PlusPointsState.NoPoints
}
