/*
 * Describes a chainable analytics event builder. Each put, screen, popup, action and source call
 * returns an IAnalyticsEvent, so calls can chain. The collected data is read back through
 * paramsMap, parameters and name.
 */
package ru.welnonix.model.analytics.analytics_interface

import org.json.JSONObject
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishCategory
import ru.welnonix.model.api.api_interface.IRestaurant

interface IAnalyticsEvent {

    val paramsMap: HashMap<String, Any?>?

    val parameters: JSONObject?

    val name: String?

    fun put(
        key: String?,
        value: Any?
    ): IAnalyticsEvent

    fun put(key: String?, value: Array<String?>?): IAnalyticsEvent

    fun put(good: IDish?): IAnalyticsEvent

    fun put(category: IDishCategory?): IAnalyticsEvent

    fun put(restaurant: IRestaurant?): IAnalyticsEvent

    fun screen(value: String?): IAnalyticsEvent

    fun popup(value: String?): IAnalyticsEvent

    /**
     * Takes the gesture as the GestureType enum rather than as a raw string.
     */
    fun action(type: GestureType?): IAnalyticsEvent

    fun source(value: String?): IAnalyticsEvent

    fun source(): IAnalyticsEvent

    /**
     * Returns Unit, so unlike put it cannot continue a chain.
     */
    fun addToMapParams(key: String?, value: Any?)
}
