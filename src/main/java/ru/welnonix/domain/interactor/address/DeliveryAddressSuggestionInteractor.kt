/*
 * Turns typed address text into delivery address suggestions. A search location is taken from the
 * device coordinates or a fixed fallback. The suggestions repository is queried with the auth
 * token, and its response is mapped to suggestions. Only Russian entries are kept, duplicates are
 * dropped, and work runs on the background scheduler. The full-address lookup reuses this list and
 * takes the first entry whose city, street and house are all non-blank.
 */
package ru.welnonix.domain.interactor.address

import androidx.compose.runtime.internal.StabilityInferred
import repository.LocationInteractor
import repository.SuggestionsRepository
import schedulers.SchedulerProvider
import app.feature.interactor.AuthSessionInteractor
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import ru.welnonix.data.network.mapper.SuggestionsMapper
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.address.Suggestion

@StabilityInferred(parameters = 1)
class DeliveryAddressSuggestionInteractor @Inject constructor(
    private val suggestionsRepository: SuggestionsRepository,
    private val locationInteractor: LocationInteractor,
    private val suggestionsMapper: SuggestionsMapper,
    private val authSessionInteractor: AuthSessionInteractor,
) {

    fun getSuggestions(address: String): Single<List<Suggestion>> {
        val currentLocation = locationInteractor.getCoordinates()
        // A missing or default device location is replaced by the fixed fallback, so every request
        // carries some location.
        val location = if (currentLocation == null || currentLocation.isDefault()) {
            SUGGESTIONS_DEFAULT_USER_LOCATION
        } else {
            currentLocation
        }
        // Location and token are read when `getSuggestions` is called, not at subscription.
        val suggestions = suggestionsRepository.getSuggestions(
            address = address,
            location = location,
            token = authSessionInteractor.getToken())
            .map { suggestionsResponse ->
                suggestionsMapper.mapResponseToSuggestionsList(suggestionsResponse)
            }
            .filterSuggestions()
            .subscribeOn(SchedulerProvider.background())
        return suggestions
    }

    private fun Single<List<Suggestion>>.filterSuggestions(): Single<List<Suggestion>> = this.map {
            suggestions ->
        suggestions.filter {
            // Either spelling of the country is accepted; entries with any other country value are
            // dropped.
            it.country == COUNTRY_RUSSIA ||
                it.country == COUNTRY_RUSSIAN_FEDERATION
        }.distinct()
    }

    fun getFullSuggestionByAddress(address: String): Maybe<Suggestion> = this.getSuggestions(address = address)
        .flatMapMaybe { suggestions ->
            val fullSuggestion = suggestions.filterNot {
                // For example, if the first suggestion lacks a house and the second is complete,
                // the second is emitted; with no complete entry the `Maybe` completes empty.
                it.city.isBlank() || it.street.isBlank() || it.house.isBlank()
            }.firstOrNull()
            fullSuggestion?.let { Maybe.just(it) } ?: Maybe.empty()
        }.subscribeOn(SchedulerProvider.background())

    companion object {
        private const val COUNTRY_RUSSIA = "Россия"
        private const val COUNTRY_RUSSIAN_FEDERATION = "Российская Федерация"
        // Fallback latitude and longitude, used only when the device gives no usable coordinates.
        private val SUGGESTIONS_DEFAULT_USER_LOCATION = Coordinates(55.751412, 37.618848)
    }
}
