/*
 * Holds everything StartPlusButton renders: its enabled, disabled or loading state, size, title,
 * optional subline and a colour inversion flag.
 */
package com.yandex.pay.core.widgets.buttons

public data class StartPlusButtonStateView (
    var buttonState: State,
    var size: Size,
    var titleText: String,
    var sublineText: String?,
    var isInverseColors: Boolean = false
) {

    /**
     * Order matters here: the size attribute picks an entry by index, so FULL is 0 and SMALL is 1.
     */
    public enum class Size {
        FULL,
        SMALL
    }

    public enum class State {
        ENABLED, DISABLED, LOADING
    }

    public companion object {
        public val DEFAULT_STATE = StartPlusButtonStateView(
            buttonState = State.ENABLED,
            size = Size.FULL,
            titleText = "",
            sublineText = null
        )
    }
}
