/*
 * Turns address-lookup API responses into domain values. It filters raw suggestions, turns an
 * address-check response into a Single of coordinates, and reduces a suggestion response to
 * distinct strings for one address part.
 */
package ru.welnonix.data.mapper

import io.reactivex.Single
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.model.api.api_impl.json_model.dadata.DaDataCheckAddressResponse
import ru.welnonix.model.api.api_impl.json_model.dadata.DaDataSuggestionsResponse
import ru.welnonix.model.api.api_impl.json_model.dadata.Suggestion
import ru.welnonix.presentation.delivery.SuggestionType
import ru.welnonix.util.exception.DeliveryExceptions

class CheckAddressMapper {

    fun getOnlyFullSuggestions(rawSuggestionList: List<Suggestion>): List<Suggestion> {
        // Keeps only suggestions whose locality, street and house are all non-empty.
        return rawSuggestionList.filter {
            it.locality.isNotEmpty() && it.street.isNotEmpty() && it.house.isNotEmpty()
        }
    }

    fun mapToModel(daDataResponse: DaDataCheckAddressResponse): Single<Coordinates> {
        // Only qc equal to 0 counts as success; a null or any other qc gives an error Single
        // rather than a thrown exception.
        return if (daDataResponse.qc == null || daDataResponse.qc != 0) {
            Single.error(DeliveryExceptions.BadDeliveryAddressException())
        } else {
            Single.just(Coordinates(daDataResponse.geoLat!!.toDouble(), daDataResponse.geoLon!!.toDouble()))
        }
    }

    /**
     * Missing data maps to "", which mapToSuggestions then drops. For a street, a missing street
     * type leaves just the trimmed street name.
     */
    private fun mapToSuggestion(suggestion: Suggestion, suggestionType: SuggestionType): String {
        return when(suggestionType) {
            SuggestionType.CITY -> suggestion.data?.city ?: ""
            SuggestionType.STREET -> {
                val prefix: String = suggestion.data?.streetType ?: ""
                val body: String = suggestion.data?.street ?: ""
                "$prefix $body".trim()
            }
            SuggestionType.HOUSE -> suggestion.data?.house ?: ""
            SuggestionType.ADDRESS -> suggestion.address
        }
    }

    fun mapToSuggestions(
        response: DaDataSuggestionsResponse,
        suggestionType: SuggestionType,
        suggestionsCount: Int
    ): List<String> {
        val list = mutableListOf<String>()
        // Collects up to suggestionsCount distinct, non-empty strings in response order and skips
        // the rest once the list is full. For example, a count of 2 with results "A", "", "A",
        // "B", "C" gives [A, B], and a count of 0 gives an empty list.
        for (suggestion in response.suggestions) {
            if (list.size == suggestionsCount) {
                continue
            }
            val result = mapToSuggestion(suggestion, suggestionType)
            if (result.isNotEmpty() && !list.contains(result)) {
                list.add(result)
            }
        }
        return list
    }
}
