/*
 * Geocodes delivery addresses through CheckAddressRepository. When adding an address, the returned
 * coordinates are written onto it before it is saved through UserRepository.
 */
package ru.welnonix.domain.interactor.address

import io.reactivex.Completable
import io.reactivex.Single
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.data.repository.delivery.CheckAddressRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

class AddDeliveryAddressInteractor(
    private val userRepository: UserRepository,
    private val checkAddressRepository: CheckAddressRepository,
) {

    /**
     * This mutates the passed address by setting its coords, so the caller's object holds the
     * coordinates afterwards. If the check signals an error, flatMapCompletable never runs and
     * nothing is saved.
     */
    fun addAddress(address: UserDeliveryAddress, source: String): Completable {
        return checkAddressRepository.checkAddress(address.addressWithoutFlat, source)
            .map { coordinates: Coordinates ->
                address.coords = Coordinates(coordinates.latitude, coordinates.longitude)
            }
            .flatMapCompletable { userRepository.addDeliveryAddress(address) }
    }

    /**
     * Performs the same lookup as addAddress but only returns the coordinates, without saving.
     */
    fun checkAddress(address: String, source: String): Single<Coordinates> {
        return checkAddressRepository.checkAddress(address, source)
    }
}
