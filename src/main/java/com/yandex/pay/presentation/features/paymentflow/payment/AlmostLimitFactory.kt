/*
 * Function object that builds PlusPointsState.AlmostLimit from points and maxPoints, passing both
 * through unchanged.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.PlusPointsState

internal object AlmostLimitFactory : (Int, Int) -> PlusPointsState {
    override fun invoke(points: Int, maxPoints: Int): PlusPointsState =
        PlusPointsState.AlmostLimit(points, maxPoints)
}
