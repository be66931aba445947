/*
 * Holds context shared by recommendation-system events and builds the V2 event request from it,
 * joining that context with a per-event type, value, properties and client timestamp.
 */
package ru.welnonix.domain.model.recommendations

import ru.welnonix.data.network.model.recommendation.event.v2.EventProperties
import ru.welnonix.data.network.model.recommendation.event.v2.JsonRecSystemEventRequestV2

/**
 * userId, restaurantId, the coordinates, deviceId, osVersion and deviceCarrier may be null; the
 * other strings and flags must be given when it is built.
 */
data class CommonEventInfo(
    val userId: Int?,
    val restaurantId: Long?,
    val sessionId: String,
    val device: String,
    val orderType: String,
    val locationLat: Double?,
    val locationLng: Double?,
    val isGpsOn: Boolean,
    val versionName: String,
    val deviceId: String?,
    val osVersion: String?,
    val authorized: Boolean,
    val deviceType: String,
    val deviceCarrier: String?,
    val locationPermission: Boolean,
    val platform: String,
) {
    companion object {
        /**
         * Called on the class, as CommonEventInfo.mapToRecSystemEvent(...). Only session, user,
         * device and restaurant are copied; the other fields are not sent.
         */
        fun mapToRecSystemEvent(
            commonEventInfo: CommonEventInfo,
            eventType: String,
            eventValue: String,
            jsonEventProperties: EventProperties,
            clientCreatedAt: String
        ): JsonRecSystemEventRequestV2 {
            // The arguments are passed by position, so they must follow the request constructor's
            // parameter order. clientCreatedAt sits between userId and device, and swapping two
            // strings of the same type would still compile.
            return JsonRecSystemEventRequestV2(
                commonEventInfo.sessionId,
                commonEventInfo.userId,
                clientCreatedAt,
                commonEventInfo.device,
                commonEventInfo.restaurantId,
                eventType,
                eventValue,
                jsonEventProperties
            )
        }
    }
}
