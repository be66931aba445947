/*
 * Thin facade over NewMenuManager and UserRepository for the delivery menu. It reports the menu's
 * delivery mode and order type and reads, lists and selects the user's delivery addresses.
 * Reactive results come straight from UserRepository, turned into Observables where needed.
 */
package ru.welnonix.domain.interactor

import io.reactivex.Flowable
import io.reactivex.Observable
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.model.other.DeliveryOrderType
import ru.welnonix.util.Optional

class MenuDeliveryInteractor(
    newRestaurantRepository: NewRestaurantRepository,
    private val newMenuManager: NewMenuManager,
    private val userRepository: UserRepository
) {
    fun getDeliveryAddresses2(): Flowable<List<UserDeliveryAddress>> {
        return userRepository.getDeliveryAddresses()
    }

    fun isDeliveryMode(): Boolean {
        return newMenuManager.isDeliveryMode()
    }

    fun getDeliveryOrderType(): DeliveryOrderType {
        // Reads menuMode on every call, so the result follows whatever mode NewMenuManager holds
        // at that moment.
        return newMenuManager.menuMode.deliveryOrderType
    }

    fun getDeliveryAddressById(id: Long): Observable<UserDeliveryAddress> {
        return userRepository.getDeliveryAddress(id).toObservable()
    }

    // Falls back to the last saved address when none is selected
    fun getSavedAddress(): Observable<UserDeliveryAddress> {
        return userRepository.getSelectedDeliveryAddress().toObservable()
                .flatMap { selectedAddress ->
                    if (selectedAddress.isPresent) Observable.just(selectedAddress.get())
                    else userRepository.getDeliveryAddresses().map { it.last() }.toObservable()
                }
                .flatMap { deliveryAddress ->
                    Observable.just(deliveryAddress)
                }
    }

    fun getSelectedDeliveryAddressObservable(): Observable<Optional<UserDeliveryAddress>> {
        return userRepository.getSelectedDeliveryAddress().toObservable()
    }

    fun setSelectedDeliveryAddress(id: Long) {
        // Only the id is passed on, and getSavedAddress and getSelectedDeliveryAddressObservable
        // read the selection back from UserRepository.
        userRepository.setSelectedDeliveryAddress(id)
    }

}
