/*
 * Records a tap on the restaurant switcher; its only parameter is the source's key under source.
 */
package ru.welnonix.common.analytics.event

import analytics.screen.EventSource

class TapButtonSwitcherRestaurantEvent(source: EventSource) :
    AnalyticsEvent("tap_button_switcher_restaurant") {
    private companion object {
        const val SOURCE_KEY = "source"
    }

    init {
        put(SOURCE_KEY, source.key)
    }
}
