/*
 * Builds a "tap_modify" event whose constructor stores the upsale id and modifier name under "id"
 * and "name" through put, then logs both through Timber.
 */
package ru.welnonix.model.analytics.analytics_impl

import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent
import timber.log.Timber

class AnalyticsModifierTapEvent(upsaleId: Long, modifierName: String) : AnalyticsEvent("tap_modify") {
    init {
        put("id", upsaleId)
        put("name", modifierName)

        Timber.i("logged tap_modify for id=$upsaleId name=$modifierName")
    }
}
