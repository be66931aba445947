/*
 * Turns DaData responses into domain values. A check-address result becomes a Single of
 * Coordinates, or an error when the quality code is not 0. Suggestion lists become short lists of
 * distinct display strings for the chosen SuggestionType.
 */
package ru.welnonix.data.network.mapper

import ru.welnonix.util.exception.DeliveryExceptions.BadDeliveryAddressException
import io.reactivex.Single
import ru.welnonix.model.api.api_impl.json_model.dadata.DaDataCheckAddressResponse
import ru.welnonix.data.network.model.dadata.DaDataSuggestionsResponse
import ru.welnonix.data.network.model.dadata.Suggestion
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.presentation.delivery.SuggestionType

class CheckAddressMapper {

    fun mapToModel(daDataResponse: DaDataCheckAddressResponse): Single<Coordinates> =
        if (daDataResponse.qc == 0) {
            Single.just(
                Coordinates(
                    daDataResponse.geoLat!!.toDouble(),
                    daDataResponse.geoLon!!.toDouble()
                )
            )
        } else {
            Single.error(BadDeliveryAddressException())
        }

    private fun mapToSuggestion(suggestion: Suggestion, suggestionType: SuggestionType): String =
        when (suggestionType) {
            SuggestionType.CITY -> suggestion.data?.city ?: ""
            // Joins the street type and the street name with one space, for example "st" and
            // "Main" give "st Main".
            SuggestionType.STREET -> "${suggestion.data?.streetType ?: ""} ${suggestion.data?.street ?: ""}"
            SuggestionType.HOUSE -> suggestion.data?.house ?: ""
            SuggestionType.ADDRESS -> suggestion.address
        }

    /**
     * Keeps only the suggestions whose locality, street and house are all non-empty.
     */
    fun getOnlyFullSuggestions(rawSuggestionList: List<Suggestion>): List<Suggestion> {
        return rawSuggestionList.filter {
            it.locality.isNotEmpty() && it.street.isNotEmpty() && it.house.isNotEmpty()
        }
    }

    fun mapToSuggestions(
        response: DaDataSuggestionsResponse,
        suggestionType: SuggestionType,
        suggestionsCount: Int
    ): List<String> {
        val list = mutableListOf<String>()
        for (it in response.suggestions) {
            // Once the cap is reached, the loop keeps going but adds nothing. With a count of 0,
            // the result is empty.
            if (list.size == suggestionsCount) {
                continue
            }
            val suggestion = mapToSuggestion(it, suggestionType)
            // Drops empty and repeated strings and keeps the order of the response. For example,
            // with a count of 2, "A", "", "A", "B" and "C" give [A, B].
            if (suggestion.isNotEmpty() && suggestion !in list) {
                list.add(suggestion)
            }
        }
        return list
    }
}
