/*
 * Gson wrapper holding the list of A/B features read from "features".
 */
package ru.welnonix.data.network.model.ab

import com.google.gson.annotations.SerializedName

data class JsonABFeaturesModelList(
    @SerializedName(value = "features")
    val features: List<JsonABFeatureModel>
)
