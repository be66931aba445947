/*
 * Builds a "popup_screen" event that carries the popup name under "popup". This action differs
 * from the "open_popup" string in AnalyticsConstValues.
 */
package ru.welnonix.model.analytics.analytics_impl.event

import ru.welnonix.model.analytics.analytics_interface.IAnalyticsEvent

class AnalyticsOpenPopupEvent(name: String) : AnalyticsEvent("popup_screen"), IAnalyticsEvent {

    init {
        addPopup(name)
    }

    protected fun addPopup(value: String): IAnalyticsEvent = put("popup", value)

}
