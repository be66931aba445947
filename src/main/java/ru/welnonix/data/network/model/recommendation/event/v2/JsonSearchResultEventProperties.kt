/*
 * Payload for a search-result event, holding the search query text and the user properties.
 */
package ru.welnonix.data.network.model.recommendation.event.v2

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.recommendation.event.JsonUserProperties

/**
 * searchQuery is sent under the JSON key query.
 */
data class JsonSearchResultEventProperties(

    @SerializedName("query")
    val searchQuery: String,

    @SerializedName("user_properties")
    val userProperties: JsonUserProperties,
): EventProperties
