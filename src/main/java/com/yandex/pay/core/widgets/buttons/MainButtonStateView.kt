package com.yandex.pay.core.widgets.buttons

/**
 * What [MainButton] shows. The button re-renders when a new instance is assigned to its state.
 */
public data class MainButtonStateView(
    val state: State = State.ENABLED,
    val title: String = "",
    val subTitle: String? = null,
) {

    public enum class State {
        ENABLED, DISABLED, LOADING
    }

    public companion object {
        public val DEFAULT_STATE: MainButtonStateView = MainButtonStateView()
    }
}
