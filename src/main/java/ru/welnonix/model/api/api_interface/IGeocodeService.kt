/*
 * Converts between address text and coordinates as Singles; either result may be null.
 */
package ru.welnonix.model.api.api_interface

import io.reactivex.Single
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.mvp.UserDeliveryAddressPresentation

interface IGeocodeService {
    fun getCoordinatesByAddress(address: String, source: String?): Single<Coordinates?>
    fun getAddressByCoordinates(coordinates: Coordinates, source: String): Single<UserDeliveryAddressPresentation?>
}
