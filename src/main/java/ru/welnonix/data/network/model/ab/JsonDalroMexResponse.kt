/*
 * Gson top-level response whose "tests" key holds the A/B feature list.
 */
package ru.welnonix.data.network.model.ab

import com.google.gson.annotations.SerializedName

data class JsonDalroMexResponse(
    @SerializedName(value = "tests")
    val abFeaturesModelList: JsonABFeaturesModelList
)
