/*
 * Gson model with two fields: text under the info_text key and a flag under available.
 */
package ru.welnonix.data.network.model.loyalty

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
class JsonCrownsGameStatus (
    @SerializedName("info_text")
    val infoText: String,
    @SerializedName("available")
    val available: Boolean
)
