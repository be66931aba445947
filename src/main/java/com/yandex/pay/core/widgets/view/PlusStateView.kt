/*
 * Holds what PlusView should display: a display mode, a points count and whether the trial may be
 * edited. Two ready-made instances are provided, and both use zero points.
 */
package com.yandex.pay.core.widgets.view

data class PlusStateView(
    val viewState: State,
    val points: Int,
    val trialEditable: Boolean,
) {

    enum class State {
        PLUS_POINTS,
        ALMOST_LIMIT,
        LIMIT_REACHED,
        NO_LIMIT,
        PLUS_AFTER_TRIAL,
    }


    companion object {

        val DEFAULT_STATE = PlusStateView(
            viewState = State.NO_LIMIT,
            points = 0,
            trialEditable = false,
        )

        val LIMIT_REACHED = PlusStateView(
            viewState = State.LIMIT_REACHED,
            points = 0,
            trialEditable = false,
        )
    }
}
