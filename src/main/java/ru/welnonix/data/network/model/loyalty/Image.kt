/*
 * Up to three image variants, read by Gson from the JSON keys "128", "256" and "512".
 */
package ru.welnonix.data.network.model.loyalty

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("128") val small: String?,
    @SerializedName("256") val middle: String?,
    @SerializedName("512") val high: String?
)
