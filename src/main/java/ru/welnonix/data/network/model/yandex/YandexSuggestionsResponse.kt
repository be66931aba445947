/*
 * Gson-mapped model of a suggestions JSON reply, with one SuggestionData per suggestion in the
 * data list. Each suggestion carries optional coordinates, title and subtitle text, distance and
 * an address. Every field is nullable, so a key missing from the JSON stays null and callers must
 * null-check each level.
 */
package ru.welnonix.data.network.model.yandex

import com.google.gson.annotations.SerializedName

data class YandexSuggestionsResponse(
    @SerializedName("response")
    val response: SuggestionResponse?
) {

    data class SuggestionResponse(
        @SerializedName("data")
        val data: List<SuggestionData>?
    )

    data class SuggestionData(
        @SerializedName("pos")
        val position: Position?,
        @SerializedName("title")
        val title: Title?,
        @SerializedName("subtitle")
        val subtitle: Subtitle?,
        @SerializedName("distance")
        val distance: Distance?,
        @SerializedName("address")
        val address: Address?
    )

    data class Position(
        @SerializedName("lat")
        val latitude: Double?,
        @SerializedName("lon")
        val longitude: Double?
    )

    data class Title(
        @SerializedName("text")
        val text: String?
    )

    data class Subtitle(
        @SerializedName("text")
        val text: String?
    )

    /**
     * Holds both a display string and a numeric value for the same distance.
     */
    data class Distance(
        @SerializedName("text")
        val text: String?,
        @SerializedName("value")
        val value: Double?
    )

    data class Address(
        @SerializedName("formatted_address")
        val formattedAddress: String?,
        @SerializedName("component")
        val components: List<Component>?
    )

    /**
     * A component's kind is a list, so one component can match several kinds.
     */
    data class Component(
        @SerializedName("name")
        val name: String?,
        @SerializedName("kind")
        val kind: List<String>?
    )
}
