/*
 * Models Plus points as one of four closed cases: two carry a total and an amount, two carry
 * nothing.
 */
package com.yandex.pay.base.presentation.features.payment

sealed interface PlusPointsState {
    data class PlusPoints(val pointsTotal: Int, val pointsAmount: Int): PlusPointsState
    object NoPoints : PlusPointsState
    data class AlmostLimit(val pointsTotal: Int, val pointsAmount: Int) : PlusPointsState
    object PlusPointLimitReached : PlusPointsState
}
