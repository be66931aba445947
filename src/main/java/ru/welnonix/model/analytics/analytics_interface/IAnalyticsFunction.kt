/*
 * Defines the operations one analytics sink offers. Unlike IAnalyticsCommander, it requires a
 * non-null event type, and its map values are non-null Any.
 */
package ru.welnonix.model.analytics.analytics_interface

import org.json.JSONObject

interface IAnalyticsFunction {

    fun setUserProperties(properties: IAnalyticsUserProperties?)

    fun logEvent(eventType: String, eventProperties: JSONObject?, groups: JSONObject?)

    fun logEventFromMap(eventType: String, eventProperties: HashMap<String, Any>?)

    fun logMapJsonParamsEvent(
        eventType: String,
        eventProperties: HashMap<String, Any>?,
        groups: JSONObject?
    )
}
