package repository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Optional
import ru.welnonix.domain.model.delivery.DeliveryInfoMessage
import ru.welnonix.domain.model.delivery.DeliveryUnavailabilityReason
import ru.welnonix.domain.model.restaurants.GeneralRestaurant
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

/**
 * The user's delivery addresses, stored locally and on the server, and the address the order is
 * delivered to: the selected one or, without a selection, the one filled in from the location.
 */
interface DeliveryAddressRepository2 {

    /** The address filled in from the user's location while none is selected. */
    var autofillDeliveryAddress: UserDeliveryAddress?

    val selectedDeliveryAddressObservable: Observable<Optional<UserDeliveryAddress>>

    val autofillDeliveryAddressObservable: Observable<Optional<UserDeliveryAddress>>

    fun deleteAddress(addressId: Long?, token: String): Completable

    /** The selected address, else the autofill one, and every change of either. */
    fun getCurrentAddressObservable(): Observable<Optional<UserDeliveryAddress>>

    fun getCurrentDeliveryAddress(): UserDeliveryAddress?

    fun getCurrentOrLastDeliveryAddress(): Single<Optional<UserDeliveryAddress>>

    fun getDeliveryAddressById(addressId: Long): Single<Optional<UserDeliveryAddress>>

    fun getDeliveryAddressesFromDb(): Single<List<UserDeliveryAddress>>

    fun getRestaurantByCoords(userAddress: UserDeliveryAddress?): Observable<GeneralRestaurant>

    fun getUserAddresses(token: String): Single<List<UserDeliveryAddress>>

    fun loadUserAddressesObservable(token: String): Observable<List<UserDeliveryAddress>>

    fun observeUserAddresses(): Observable<List<UserDeliveryAddress>>

    fun replaceUserAddresses(remoteAddresses: List<UserDeliveryAddress>): Completable

    /** Creates the address when it has no id yet, else updates it. */
    fun saveOrUpdateDeliveryAddress(address: UserDeliveryAddress, token: String): Single<UserDeliveryAddress>

    /** Stores the selection and emits the address selected afterwards. */
    fun saveSelectedDeliveryAddressId(addressId: Long?): Single<Optional<UserDeliveryAddress>>

    fun setUserAddresses(addresses: List<UserDeliveryAddress>)

    fun updateCurrentAddressAvailability(
        status: Int,
        unavailabilityReason: DeliveryUnavailabilityReason?,
        deliveryInfoMessage: DeliveryInfoMessage?,
    )

    fun updateDeliveryAddress(
        address: UserDeliveryAddress,
        isDefault: Boolean,
        generalRestaurant: GeneralRestaurant,
        token: String
    ): Single<Long>

    fun updateSelectedDeliveryAddress(): Single<Optional<UserDeliveryAddress>>
}
