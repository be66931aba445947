/*
 * Gson wrapper for the list key holding JsonBanner entries; list is nullable, so callers must
 * handle null.
 */
package ru.welnonix.data.network.model.loyalty

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class JsonListBanner (
    @SerializedName("list")
    val list: List<JsonBanner>?
)
