/*
 * Gson model for the amplitude block; enabled may be null despite its false default.
 */
package ru.welnonix.data.network.model.config

import com.google.gson.annotations.SerializedName

class AmplitudeEnabledModelObject(
    @SerializedName("enabled") val enabled: Boolean? = false
)
