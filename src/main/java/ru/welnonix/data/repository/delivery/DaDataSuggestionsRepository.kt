package ru.welnonix.data.repository.delivery

import io.reactivex.Observable
import ru.welnonix.model.api.api_impl.json_model.dadata.Suggestion
import ru.welnonix.presentation.delivery.SuggestionType

/**
 * Address suggestions from DaData for what the user has typed so far.
 */
interface DaDataSuggestionsRepository {

    fun getNotMappedSuggestions(query: String, count: Int): Observable<List<Suggestion>>

    /**
     * Only suggestions that name a locality, a street and a house.
     */
    fun getOnlyFullSuggestions(query: String, count: Int): Observable<List<Suggestion>>

    /**
     * Suggestions as text of the given part of the address, at most [count] of them.
     */
    fun getSuggestions(query: String, suggestionType: SuggestionType, count: Int): Observable<List<String>>
}
