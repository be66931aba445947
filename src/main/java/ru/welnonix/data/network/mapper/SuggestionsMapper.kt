/*
 * Turns an address-suggestion response into domain Suggestion objects, one for each returned
 * entry. Each field is filled by searching the entry's address components for a given kind through
 * the private list extensions. The search falls back across related kinds and finally to an empty
 * string. Missing coordinates become 0.0.
 */
package ru.welnonix.data.network.mapper

import javax.inject.Inject
import ru.welnonix.data.network.model.yandex.YandexSuggestionsResponse
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.address.Suggestion

class SuggestionsMapper @Inject constructor() {
    /**
     * District and area take the last component of that kind, and every other kind takes the
     * first, so with two district components the later one is used.
     */
    private fun findAddressComponent(
        yandexSuggestion: YandexSuggestionsResponse.SuggestionData,
        componentName: String,
    ): String? {
        val components = yandexSuggestion.address?.components

        return when {
            componentName == SUGGESTION_COMPONENT_DISTRICT || componentName == SUGGESTION_COMPONENT_AREA ->
                components?.findLastKindName(componentName)
            else -> components?.findFirstKindName(componentName)
        }
    }

    private fun List<YandexSuggestionsResponse.Component>.findFirstKindName(
        componentName: String,
    ): String? {
        return this.firstOrNull { it.findKind(componentName) }?.name
    }

    private fun YandexSuggestionsResponse.Component.findKind(
        componentName: String,
    ): Boolean {
        // Each kind is lowercased before comparing, so a component tagged "Locality" matches the
        // lowercase constant; a component with no kind list never matches.
        return this.kind?.firstOrNull { it.lowercase() == componentName } != null
    }

    private fun List<YandexSuggestionsResponse.Component>.findLastKindName(
        componentName: String,
    ): String? {
        return this.lastOrNull { it.findKind(componentName) }?.name
    }

    /**
     * A null response or data list yields an empty list. Province is read from province, then
     * region. City comes from locality, then district, then area. Street comes from street, then
     * district, so an entry with only a district gets it as both city and street.
     */
    fun mapResponseToSuggestionsList(response: YandexSuggestionsResponse): List<Suggestion> {
        return response
            .response
            ?.data
            ?.map { yandexSuggestion ->
                Suggestion(
                    formattedAddress = yandexSuggestion.address?.formattedAddress ?: "",
                    country = findAddressComponent(yandexSuggestion, SUGGESTION_COMPONENT_COUNTRY) ?: "",
                    province = findAddressComponent(yandexSuggestion, SUGGESTION_COMPONENT_PROVINCE)
                        ?: findAddressComponent(yandexSuggestion, SUGGESTION_COMPONENT_REGION) ?: "",
                    city = findAddressComponent(yandexSuggestion, SUGGESTION_COMPONENT_CITY)
                        ?: findAddressComponent(yandexSuggestion, SUGGESTION_COMPONENT_DISTRICT)
                        ?: findAddressComponent(yandexSuggestion, SUGGESTION_COMPONENT_AREA) ?: "",
                    street = findAddressComponent(yandexSuggestion, SUGGESTION_COMPONENT_STREET)
                        ?: findAddressComponent(yandexSuggestion, SUGGESTION_COMPONENT_DISTRICT) ?: "",
                    house = findAddressComponent(yandexSuggestion, SUGGESTION_COMPONENT_HOUSE) ?: "",
                    entrance = findAddressComponent(yandexSuggestion, SUGGESTION_COMPONENT_ENTRANCE) ?: "",
                    coordinates = Coordinates(
                        latitude = yandexSuggestion.position?.latitude ?: 0.0,
                        longitude = yandexSuggestion.position?.longitude ?: 0.0,
                    ),
                )
            }
            ?: emptyList()
    }

    companion object {
        // Domain -> Yandex Conversion
        private const val SUGGESTION_COMPONENT_COUNTRY = "country"
        private const val SUGGESTION_COMPONENT_PROVINCE = "province"
        private const val SUGGESTION_COMPONENT_REGION = "region"
        /**
         * The domain city field is read from components of kind "locality".
         */
        private const val SUGGESTION_COMPONENT_CITY = "locality"
        private const val SUGGESTION_COMPONENT_STREET = "street"
        private const val SUGGESTION_COMPONENT_DISTRICT = "district"
        private const val SUGGESTION_COMPONENT_HOUSE = "house"
        private const val SUGGESTION_COMPONENT_ENTRANCE = "entrance"
        private const val SUGGESTION_COMPONENT_AREA = "area"
    }
}
