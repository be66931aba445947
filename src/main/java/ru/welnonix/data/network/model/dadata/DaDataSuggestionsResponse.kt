/*
 * Gson model of a suggestions reply: the list under the key suggestions.
 */
package ru.welnonix.data.network.model.dadata

import com.google.gson.annotations.SerializedName

data class DaDataSuggestionsResponse(
        @SerializedName("suggestions")
        val suggestions: MutableList<Suggestion>
)
