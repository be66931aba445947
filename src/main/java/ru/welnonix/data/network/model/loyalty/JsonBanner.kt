/*
 * Gson model of a banner: a nested Image, a description, and a button's text and URL, with
 * snake_case JSON keys mapped to camelCase properties.
 */
package ru.welnonix.data.network.model.loyalty

import com.google.gson.annotations.SerializedName

data class JsonBanner(
    @SerializedName("id") val id: Long?,
    @SerializedName("image") val image: Image?,
    @SerializedName("description") val description: String?,
    @SerializedName("button_text") val buttonText: String?,
    @SerializedName("button_url") val buttonUrl: String?,
    @SerializedName("screen") val screen: String?,
    @SerializedName("session_count") val sessionCount: Int?
)
