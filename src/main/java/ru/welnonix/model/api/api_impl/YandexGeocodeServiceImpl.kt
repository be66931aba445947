/*
 * Looks up an address from coordinates and coordinates from an address through the Yandex client's
 * api, sending apiKey with each request. A failed primary call falls back to a secondary endpoint,
 * and the response then goes through UserAddressMapper in flatMap. Errors are printed and still
 * reach the subscriber, because doOnError does not swallow them.
 */
package ru.welnonix.model.api.api_impl

import io.reactivex.Single
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.model.api.api_impl.api_network.YandexNetworkClientImpl
import ru.welnonix.model.api.api_interface.IGeocodeService
import ru.welnonix.mvp.UserDeliveryAddressPresentation
import ru.welnonix.presentation.mapper.UserAddressMapper

class YandexGeocodeServiceImpl(
    private val mNetworkClient: YandexNetworkClientImpl,
    private val apiKey: String,
    private val userAddressMapper: UserAddressMapper
) : IGeocodeService {
    override fun getAddressByCoordinates(coordinates: Coordinates, source: String): Single<UserDeliveryAddressPresentation?> {
        return mNetworkClient.api.getAddressByCoordinates(apiKey, coordinates.toString())
            .onErrorResumeNext { mNetworkClient.api.getAddressByCoordinatesSecondary(apiKey, coordinates.toString()) }
            .flatMap {
                return@flatMap userAddressMapper.mapAddressFromYandexResponse(it)
            }
            .doOnError { it.printStackTrace() }
    }

    override fun getCoordinatesByAddress(address: String, source: String?): Single<Coordinates?> {
        // Unlike the reverse lookup, the secondary Single is created here as soon as this method
        // runs, not lazily inside a lambda after a failure.
        return mNetworkClient.api.getCoordinatesByAddress(apiKey, address).onErrorResumeNext(
            mNetworkClient.api.getCoordinatesByAddressSecondary(apiKey, address)
        )
            .flatMap { return@flatMap userAddressMapper.mapCoordinatesFromYandexResponse(it) }
            .doOnError { it.printStackTrace() }
    }
}
