/*
 * Gathers the user's delivery-address operations for the presentation layer, mostly by delegating
 * to UserRepository. Reverse geocoding goes through IGeocodeService, and delivery data is written
 * into BasketRepository2. The Flowable properties are getters, so each access builds a fresh
 * stream from the repository instead of sharing one. addressesWithSelected combines the saved list
 * with the currently selected address into one AddressesPresentation.
 */
package ru.welnonix.domain.interactor.address

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.Subject
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.model.api.api_interface.IGeocodeService
import ru.welnonix.mvp.UserDeliveryAddressPresentation
import ru.welnonix.presentation.address.AddressesPresentation
import ru.welnonix.refactor.tmp.repository.BasketRepository2
import ru.welnonix.refactor.tmp.repository.wrapper.DeliveryData2
import ru.welnonix.util.Optional
import javax.inject.Inject

class DeliveryAddressInteractor @Inject constructor(
    private val userRepository: UserRepository,
    private val iGeocodeService: IGeocodeService,
    private val basketRepository: BasketRepository2,
) {

    fun deleteAddress(address: UserDeliveryAddress): Completable {
        // Only the id is passed on, so the repository resolves the address by id alone.
        return userRepository.deleteAddress(address.id)
    }

    fun getDeliveryAddress(id: Long): Single<UserDeliveryAddress> {
        return userRepository.getDeliveryAddress(id)
    }

    /**
     * The user's saved addresses as they are stored now.
     */
    fun getDeliveryAddresses(): Single<List<UserDeliveryAddress>> = userRepository.getDeliveryAddresses().firstOrError()

    /**
     * If the emitted value is not a UserDeliveryAddressPresentation, cast ends the stream with a
     * ClassCastException.
     */
    fun getAddressByCoordinates(coordinates: Coordinates, source: String): Observable<UserDeliveryAddressPresentation> {
        return iGeocodeService.getAddressByCoordinates(coordinates, source).toObservable().cast(UserDeliveryAddressPresentation::class.java)
    }

    /**
     * Unlike getDeliveryAddresses(), which takes only the first list through firstOrError, this
     * exposes every list the repository emits.
     */
    val deliveryAddresses: Flowable<List<UserDeliveryAddress>>
        get() = userRepository.getDeliveryAddresses()

    /**
     * zip pairs emissions by position. The selected address comes from a Single, which yields one
     * value, so at most one AddressesPresentation is emitted, built from the first address list.
     */
    val addressesWithSelected: Flowable<AddressesPresentation>
        get() = Flowable.zip(
            this.deliveryAddresses,
            userRepository.getSelectedDeliveryAddress().toFlowable(),
            { addresses: List<UserDeliveryAddress>, selectedAddress: Optional<UserDeliveryAddress> ->
                AddressesPresentation(
                    addresses,
                    selectedAddress.get(),
                )
            })

    val selectedDeliveryAddressCoords: Single<Coordinates>
        get() = userRepository.getSelectedDeliveryAddressCoords()

    /**
     * Returns the repository's subject directly, so callers can both observe it and push address
     * lists into it.
     */
    fun getUserAddressSubject(): Subject<List<UserDeliveryAddress>> {
        return userRepository.getUserAddressSubject()
    }

    fun setDeliveryData(deliveryData: DeliveryData2) {
        basketRepository.deliveryData = deliveryData
    }

    /**
     * A null address forwards a null id to the repository.
     */
    fun setSelectedDeliveryAddress(address: UserDeliveryAddress?) {
        userRepository.setSelectedDeliveryAddress(address?.id)
    }
}
