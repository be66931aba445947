/*
 * Game status as parsed: a text to show and whether the game is available, both read-only.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonCrownsGameStatus(
    @SerializedName("info_text")
    val infoText: String,
    @SerializedName("available")
    val available: Boolean
)
