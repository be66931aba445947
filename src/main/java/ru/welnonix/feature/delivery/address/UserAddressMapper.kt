/*
 * Turns a Yandex geocoder response into a delivery address for display, and maps addresses between
 * that display model and the API model. The geocoder path returns a Single that fails with
 * AddressNotFoundException when nothing was found. Otherwise it reads only the first result.
 */
package ru.welnonix.feature.delivery.address

import io.reactivex.Single
import javax.inject.Inject
import org.joda.time.DateTime
import ru.welnonix.common.error.exception.delivery.AddressNotFoundException
import ru.welnonix.data.network.model.yandex.YandexAddressResponse
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.delivery.UserDeliveryAddressPresentation
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.util.Logger2 as Logger

class UserAddressMapper @Inject constructor() {
    companion object {
        private val TAG = UserAddressMapper::class.java.simpleName
    }

    fun mapAddressFromYandexResponse(response: YandexAddressResponse): Single<UserDeliveryAddressPresentation> {
        Logger.debug(TAG, "mapAddressFromYandexResponse $response")
        val found = response
            .response
            .geoObjectCollection
            .metaDataProperty
            .geocoderResponseMetaData
            .found

        // A count of zero or less yields an error Single instead of indexing into an empty result
        // list.
        if (found <= 0) {
            return Single.error(AddressNotFoundException())
        }

        var address = UserDeliveryAddressPresentation()
        val geoObject = response
            .response
            .geoObjectCollection
            .featureMember
            .get(0)
            .geoObject
        val geocoderMetaData = geoObject.metaDataProperty.geocoderMetaData
        val addressDetails = geocoderMetaData.address

        // The district is written into street, and the street step below overwrites it, so a
        // district name survives only when the result has no street.
        addressDetails.district?.let {
            address = address.copy(street = it.name)
        }

        addressDetails.street?.let {
            address = address.copy(street = it.name)
        }

        addressDetails.city?.let {
            address = address.copy(city = it.name)
        }

        addressDetails.house?.let {
            address = address.copy(house = it.name)
        }

        // The position lists longitude first: for the pieces "37.6" and "55.7", lat becomes 55.7
        // and lng becomes 37.6.
        val pos = geoObject.point.splitPos()
        val lat: Double = pos[1].toDouble()
        val lng: Double = pos[0].toDouble()

        address = address.copy(coords = Coordinates(lat, lng))

        return Single.just(address)
    }

    /**
     * A missing creation date is replaced with the current time, so the API model always carries
     * one. The other ten fields copy across unchanged.
     */
    fun mapFromView(address: UserDeliveryAddressPresentation): UserDeliveryAddress {
        return UserDeliveryAddress(
            id = address.id,
            city = address.city,
            street = address.street,
            house = address.house,
            flat = address.flat,
            entrance = address.entrance,
            floor = address.floor,
            coords = address.coords,
            timeTable = address.timeTable,
            dateCreated = address.dateCreated ?: DateTime(),
            status = address.status
        )
    }

    /**
     * Copies the same eleven fields back into the display model, leaving dateCreated as it is,
     * including when it is null.
     */
    fun mapToView(address: UserDeliveryAddress): UserDeliveryAddressPresentation {
        return UserDeliveryAddressPresentation(
            city = address.city,
            street = address.street,
            house = address.house,
            flat = address.flat,
            entrance = address.entrance,
            floor = address.floor,
            id = address.id,
            timeTable = address.timeTable,
            status = address.status,
            coords = address.coords,
            dateCreated = address.dateCreated
        )
    }
}
