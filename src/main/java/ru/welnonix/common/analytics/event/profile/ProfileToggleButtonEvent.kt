/*
 * Builds the "toggle_button_edit" event, passing the toggle name unchanged and the state as "on"
 * when enabled and "off" otherwise.
 */
package ru.welnonix.common.analytics.event.profile

import ru.welnonix.common.analytics.event.AnalyticsEvent

class ProfileToggleButtonEvent(
    toggleName: CharSequence, toggleIsEnabled: Boolean
) : AnalyticsEvent(EVENT_NAME) {

    private companion object {
        const val EVENT_NAME = "toggle_button_edit"

        const val TOGGLE_NAME_PARAM = "toggle_name"

        const val POSITION_PARAM = "position"
        const val POSITION_ENABLED_VALUE = "on"
        const val POSITION_DISABLED_VALUE = "off"
    }

    init {
        put(TOGGLE_NAME_PARAM, toggleName)
        // The elvis operator replaces the null branch with "off", so the position value is never
        // null.
        put(POSITION_PARAM, (if (toggleIsEnabled) POSITION_ENABLED_VALUE else null) ?: POSITION_DISABLED_VALUE)
    }

}
