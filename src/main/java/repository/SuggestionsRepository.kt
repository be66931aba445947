package repository

import io.reactivex.Completable
import io.reactivex.Single
import ru.welnonix.data.network.model.yandex.YandexSuggestionsResponse
import ru.welnonix.domain.model.address.Coordinates

/**
 * Address suggestions for the text the user types, ranked around the given location.
 */
interface SuggestionsRepository {

    fun getSuggestions(address: String, location: Coordinates, token: String): Single<YandexSuggestionsResponse>

    /** Prepares the suggestions service for a user who is not signed in. */
    fun loadSuggestions(): Completable
}
