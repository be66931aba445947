/*
 * Converts Yandex geocoder responses into a presentation address or bare coordinates, and copies
 * delivery addresses between the API model and the presentation model. Both response mappers
 * return a Single and read only the first feature member. They fail with AddressNotFoundException
 * when the reported found count is zero or less, so callers handle a miss in the error path rather
 * than through a null. The two address converters mirror each other field by field. Coordinates
 * and the seventh constructor argument are not carried across, though.
 */
package ru.welnonix.presentation.mapper

import io.reactivex.Single

import javax.inject.Inject

import org.joda.time.DateTime

import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.model.api.api_interface.rest_schema.IApiYandex
import ru.welnonix.mvp.UserDeliveryAddressPresentation
import ru.welnonix.util.Logger2
import ru.welnonix.util.exception.DeliveryExceptions

class UserAddressMapper  @Inject constructor() {

    companion object {
        private val TAG = UserAddressMapper::class.java.simpleName
    }

    fun mapAddressFromYandexResponse(response: IApiYandex.YandexAddressResponse): Single<UserDeliveryAddressPresentation> {
        Logger2.debug(TAG, "mapAddressFromYandexResponse $response")
        // The found count is checked before featureMember[0] is indexed, so the indexing below
        // never runs on a response that reports no matches.
        if (response.response.geoObjectCollection.metaDataProperty.geocoderResponseMetaData.found <= 0) {
            return Single.error(DeliveryExceptions.AddressNotFoundException())
        } else {
            val address = UserDeliveryAddressPresentation()

            val geoObject = response.response.geoObjectCollection.featureMember[0].geoObject

            // District is written into street first so that a later street value overwrites it; a
            // response with a district but no street still yields a street line.
            geoObject.metaDataProperty.geocoderMetaData.address.district?.let {
                address.street = it.name
            }

            geoObject.metaDataProperty.geocoderMetaData.address.street?.let {
                address.street = it.name
            }

            geoObject.metaDataProperty.geocoderMetaData.address.city?.let {
                address.city = it.name
            }

            geoObject.metaDataProperty.geocoderMetaData.address.house?.let {
                address.house = it.name
            }


            geoObject.point.splitPos().let { coords ->
                address.coords = Coordinates(coords[1].toDouble(), coords[0].toDouble())
            }

            return Single.just(address)
        }
    }

    /**
     * Uses the same found check and the same reversed part order as mapAddressFromYandexResponse,
     * but reads only the point and fills no address fields.
     */
    fun mapCoordinatesFromYandexResponse(response: IApiYandex.YandexAddressResponse): Single<Coordinates> {
        Logger2.debug(TAG, "mapCoordinatesFromYandexResponse $response")
        response.response.geoObjectCollection.run {
            if (metaDataProperty.geocoderResponseMetaData.found <= 0) {
                return Single.error(DeliveryExceptions.AddressNotFoundException())
            } else {
                featureMember[0].geoObject.point.splitPos().let { coords ->
                    return Single.just(Coordinates(coords[1].toDouble(), coords[0].toDouble()))
                }
            }
        }
    }

    /**
     * A missing creation date becomes the current time, so the API model always receives a date;
     * the seventh positional argument is always null.
     */
    fun mapFromView(address: UserDeliveryAddressPresentation): UserDeliveryAddress {
        return UserDeliveryAddress(
                address.city,
                address.street,
                address.house,
                address.flat,
                address.entrance,
                address.floor,
                null,
                id = address.id,
                timeTable = address.timeTable,
                dateCreated = address.dateCreated ?: DateTime(),
                status = address.status)
    }

    /**
     * No coordinates are passed, so the result keeps whatever the presentation constructor gives
     * them by default.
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
                dateCreated = address.dateCreated)
    }
}
