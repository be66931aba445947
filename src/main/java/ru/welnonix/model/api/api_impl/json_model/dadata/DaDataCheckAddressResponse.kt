package ru.welnonix.model.api.api_impl.json_model.dadata

import com.google.gson.annotations.SerializedName

/**
 * One address cleaned by DaData. qc 0 means the address was recognised with certainty; the
 * coordinates come as strings and are null when DaData could not place the address.
 */
data class DaDataCheckAddressResponse(
    @SerializedName("result")
    val result: String? = null,
    @SerializedName("qc")
    val qc: Int? = null,
    @SerializedName("geo_lat")
    val geoLat: String? = null,
    @SerializedName("geo_lon")
    val geoLon: String? = null
)
