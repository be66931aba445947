/*
 * Top-level courier location reply, wrapping the JSON "locations" object.
 */
package ru.welnonix.data.network.model.courier

import com.google.gson.annotations.SerializedName

data class JsonCourierLocationResponse(
    @SerializedName("locations")
    val locations: JsonLocations,
)
