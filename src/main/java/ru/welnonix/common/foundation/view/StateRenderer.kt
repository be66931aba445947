package ru.welnonix.common.foundation.view

import state.ViewState

/**
 * Base screens pass themselves to renderUntilDestroy as this renderer.
 */
interface StateRenderer<S : ViewState> {

    // По умолчанию состояние никак не отрисовывается
    fun render(state: S) {
    }

}
