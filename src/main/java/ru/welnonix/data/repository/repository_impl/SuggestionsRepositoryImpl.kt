package ru.welnonix.data.repository.repository_impl

import io.reactivex.Completable
import io.reactivex.Single
import repository.SuggestionsRepository
import ru.welnonix.data.network.model.yandex.YandexSuggestionsResponse
import ru.welnonix.data.network.source.YandexAddressRemoteDataSource
import ru.welnonix.domain.model.address.Coordinates

/**
 * A signed-in user asks for suggestions with their token; a guest uses the service key loaded by
 * loadSuggestions, kept for the life of the process.
 */
class SuggestionsRepositoryImpl(
    private val yandexAddressRemoteDataSource: YandexAddressRemoteDataSource
) : SuggestionsRepository {

    @Volatile
    private var serviceKey: String = ""

    override fun getSuggestions(address: String, location: Coordinates, token: String): Single<YandexSuggestionsResponse> =
        Single.defer {
            yandexAddressRemoteDataSource.getSuggestions(address, location, token.ifEmpty { serviceKey })
        }

    override fun loadSuggestions(): Completable =
        yandexAddressRemoteDataSource.getServiceKey()
            .doOnSuccess { key -> serviceKey = key }
            .ignoreElement()
}
