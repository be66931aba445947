/*
 * Function object that builds PlusPointsState.PlusPoints from points and maxPoints, passing both
 * through unchanged.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.PlusPointsState

internal object PlusPointsFactory : (Int, Int) -> PlusPointsState {
    override fun invoke(points: Int, maxPoints: Int): PlusPointsState =
        PlusPointsState.PlusPoints(points, maxPoints)
}
