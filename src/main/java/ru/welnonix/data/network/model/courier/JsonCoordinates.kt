/*
 * Latitude and longitude pair that Gson reads from the same-named JSON keys.
 */
package ru.welnonix.data.network.model.courier

import com.google.gson.annotations.SerializedName

data class JsonCoordinates(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
)
