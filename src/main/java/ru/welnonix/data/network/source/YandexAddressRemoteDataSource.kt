/*
 * Passes address lookups to the Yandex API: reverse geocoding by coordinates with or without a
 * token, suggestions near a location, and the service key. Only getServiceKey reshapes its answer.
 */
package ru.welnonix.data.network.source

import app.network.api.YandexApi
import io.reactivex.Single
import ru.welnonix.data.network.model.yandex.YandexAddressResponse
import ru.welnonix.data.network.model.yandex.YandexSuggestionsResponse
import ru.welnonix.domain.model.address.Coordinates

class YandexAddressRemoteDataSource(
    private val yandexApi: YandexApi
) {

    fun getAddressByCoordinates(coordinates: Coordinates, token: String): Single<YandexAddressResponse> =
        yandexApi.getAddressByCoordinates(token, coordinates.toString())

    fun getAddressByCoordinatesSecondary(coordinates: Coordinates): Single<YandexAddressResponse> =
        yandexApi.getAddressByCoordinatesSecondary(coordinates.toString())

    /**
     * The location goes as "longitude,latitude", with longitude first; e.g. latitude 55.7 and
     * longitude 37.6 become "37.6,55.7".
     */
    fun getSuggestions(address: String, location: Coordinates, token: String): Single<YandexSuggestionsResponse> =
        yandexApi.getSuggestions(token, address, "${location.longitude},${location.latitude}")

    /** Emits the guest service key. */
    fun getServiceKey(): Single<String> =
        yandexApi.getServiceKey().map { it.serviceKey.code }
}
