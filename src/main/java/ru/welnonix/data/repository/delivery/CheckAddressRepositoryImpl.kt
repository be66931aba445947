package ru.welnonix.data.repository.delivery

import io.reactivex.Single
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.model.api.api_interface.IGeocodeService

/**
 * Checks an address with the geocoder: the address is valid when the geocoder finds where it is.
 */
class CheckAddressRepositoryImpl(
    private val geocodeService: IGeocodeService
) : CheckAddressRepository {

    override fun checkAddress(address: String, source: String): Single<Coordinates> =
        geocodeService.getCoordinatesByAddress(address, source).map { it!! }
}
