/*
 * Requests address suggestions from the DaData API for a user query. It returns them in one of
 * three forms: raw, filtered to full addresses by the mapper, or mapped to strings for a
 * suggestion type. Each of the three public methods normalises the query the same way and asks the
 * API for three more results than requested, then applies its own mapping inside the Observable's
 * map.
 */
package ru.welnonix.data.repository.delivery

import io.reactivex.Observable
import ru.welnonix.data.mapper.CheckAddressMapper
import ru.welnonix.model.api.api_impl.json_model.dadata.DaDataBody
import ru.welnonix.model.api.api_impl.json_model.dadata.DaDataSuggestionsResponse
import ru.welnonix.model.api.api_impl.json_model.dadata.Suggestion
import ru.welnonix.model.api.api_interface.IApiDaData
import ru.welnonix.presentation.delivery.SuggestionType

class DaDataSuggestionsRepositoryImpl(
    private val apiDaData: IApiDaData,
    private val daDataMapper: CheckAddressMapper)
    : DaDataSuggestionsRepository {

    // Trims the query and prefixes it with the city abbreviation unless already present
    private fun prepareQuery(rawQuery: String): String {
        val result = rawQuery.trim()
        // Trimming runs before the prefix check, so "  Tver " becomes "г. Tver", while "г. Tver"
        // is left as is and never gets a second prefix.
        return if (result.startsWith(CITY_PREFIX)) result else CITY_PREFIX + result
    }

    override fun getNotMappedSuggestions(query: String,
                                         count: Int): Observable<List<Suggestion>> {
        val trimmedQuery = prepareQuery(query)
        // Asks for three extra results; for example, count 5 sends 8 in the request body. The raw
        // list is passed through without being cut back to count.
        val suggestionsCount = count + 3
        return this.apiDaData
            .getSuggestions(DaDataBody(trimmedQuery, suggestionsCount))
            .map { daDataSuggestions -> daDataSuggestions.suggestions }
    }

    override fun getOnlyFullSuggestions(query: String,
                                        count: Int): Observable<List<Suggestion>> {
        val trimmedQuery = prepareQuery(query)
        val suggestionsCount = count + 3

        return this.apiDaData
            .getSuggestions(DaDataBody(trimmedQuery, suggestionsCount))
            .map { daDataSuggestions: DaDataSuggestionsResponse ->
                this.daDataMapper.getOnlyFullSuggestions(
                    daDataSuggestions.suggestions)
            }
    }

    override fun getSuggestions(query: String,
                                suggestionType: SuggestionType,
                                count: Int): Observable<List<String>> {
        val trimmedQuery = prepareQuery(query)
        val suggestionsCount = count + 3

        return this.apiDaData
            .getSuggestions(DaDataBody(trimmedQuery, suggestionsCount))
            .map { daDataSuggestions: DaDataSuggestionsResponse ->
                this.daDataMapper.mapToSuggestions(
                    daDataSuggestions, suggestionType, count)
            }
    }

    companion object {
        const val CITY_PREFIX = "г. "
    }

}
