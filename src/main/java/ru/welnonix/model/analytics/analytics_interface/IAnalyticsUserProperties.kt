/*
 * Holds user identity, authorization state, extra JSON fields and GPS or location-permission
 * states, with properties readable as a JSONObject.
 */
package ru.welnonix.model.analytics.analytics_interface

import org.json.JSONObject

interface IAnalyticsUserProperties {

    val properties: JSONObject?

    var userId: Int?

    var userName: String?

    var deviceId: String?

    var isAuthorized: Boolean

    var additionalProperties: JSONObject?

    fun setGPSState(isActive: Boolean)

    fun setLocationPermissionState(isActive: Boolean)

}
