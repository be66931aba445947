/*
 * Wraps the list of suggestions read from a DaData suggestions response.
 */
package ru.welnonix.model.api.api_impl.json_model.dadata

import com.google.gson.annotations.SerializedName

data class DaDataSuggestionsResponse(
    @SerializedName("suggestions")
    val suggestions: List<Suggestion>
)
