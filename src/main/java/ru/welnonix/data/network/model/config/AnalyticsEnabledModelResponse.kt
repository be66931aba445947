/*
 * Gson response that wraps the amplitude settings object, which is null when the key is absent.
 */
package ru.welnonix.data.network.model.config

import com.google.gson.annotations.SerializedName

data class AnalyticsEnabledModelResponse(
    @SerializedName("amplitude") val amplitude: AmplitudeEnabledModelObject?
)
