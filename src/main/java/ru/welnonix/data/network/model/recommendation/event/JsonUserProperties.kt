/*
 * Describes the device, app and user state sent with recommendation events; the v2 payloads nest
 * it under user_properties, and Gson maps each property to the snake_case key in its annotation.
 */
package ru.welnonix.data.network.model.recommendation.event

import com.google.gson.annotations.SerializedName

/**
 * Coordinates, device id, OS version and carrier are nullable and may be left empty, while the
 * flags, version name, device type and platform must always be supplied.
 */
data class JsonUserProperties(
    @SerializedName("location_lat") val locationLat: Double?,
    @SerializedName("location_lng") val locationLng: Double?,
    @SerializedName("is_gps_on") val isGpsOn: Boolean,
    @SerializedName("version_name") val versionName: String,
    @SerializedName("device_id") val deviceId: String?,
    @SerializedName("os_version") val osVersion: String?,
    @SerializedName("authorized") val authorized: Boolean,
    @SerializedName("device_type") val deviceType: String,
    @SerializedName("device_carrier") val deviceCarrier: String?,
    @SerializedName("location_permission") val locationPermission: Boolean,
    @SerializedName("platform") val platform: String
)
