/*
 * Banner data mapped by Gson, with snake_case keys for the button text, button URL and session
 * count, plus a nested Image.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

data class JsonBanner (
    val id: Long,
    val image: Image,
    val description: String,
    @SerializedName("button_text") val buttonText: String,
    @SerializedName("button_url") val buttonUrl: String,
    val screen: String,
    @SerializedName("session_count")
    val sessionCount:Int
)
