/*
 * Loads delivery time grades for the current cart and keeps the latest result in a relay for
 * observers. Authorized users with saved addresses get grades for their current or last address,
 * tagged SUCCESS. Guests, and authorized users with no saved addresses, get grades for coordinates
 * taken from the autofill address or the device location, tagged GUEST. Any failure replaces the
 * relayed value with an empty info tagged ERROR. Each request sends the cart's order items.
 */
package app.analytics

import auth.GetAuthTokenUseCase
import app.cart.storage.CartService
import repository.LocationInteractor
import app.feature.interactor.AuthSessionInteractor
import app.interactor.CartAddressesInteractor
import permission.HasLocationPermissionUseCase
import deliveryaddress.GetDeliveryAddressesFromLocalUseCase
import schedulers.SchedulerProvider
import app.util.optional.getOrNull
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Optional
import ru.welnonix.common.error.exception.GeolocationDetectionException
import ru.welnonix.common.error.exception.delivery.AddressNotFoundException
import ru.welnonix.data.repository.repository_impl.DeliveryGradesRepositoryImpl
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.delivery.grades.DeliveryInfoType
import ru.welnonix.domain.model.delivery.grades.DeliveryTimeGradesInfo
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import javax.inject.Inject

class DeliveryTimeGradesProvider @Inject constructor(
    private val deliveryGradesRepository: DeliveryGradesRepositoryImpl,
    private val cartRepository: CartService,
    private val authSessionInteractor: AuthSessionInteractor,
    private val locationInteractor: LocationInteractor,
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase,
    private val getDeliveryAddressesFromLocalUseCase: GetDeliveryAddressesFromLocalUseCase,
    private val getAuthTokenUseCase: GetAuthTokenUseCase
) {

    /**
     * Starting with a default value means observeGrades subscribers get an item at once, before
     * any load finishes.
     */
    private val gradesRelay = BehaviorRelay.createDefault<DeliveryTimeGradesInfo>(DeliveryTimeGradesInfo())

    fun loadGrades(): Single<DeliveryTimeGradesInfo> {
        // The authorization check runs when loadGrades is called, not when the returned Single is
        // subscribed.
        val gradesFetcher = if (authSessionInteractor.isAuthorized()) {
            getDeliveryAddressesFromLocalUseCase.invoke().flatMap { chooseAddressSource(it) }
        } else {
            resolveCoordinates()
        }

        // These side effects update the relay, and the error still reaches the caller's
        // subscriber.
        return gradesFetcher
            .doOnSuccess { storeGrades(it) }
            .doOnError { storeErrorGrades(it) }
    }

    fun observeGrades(): Observable<DeliveryTimeGradesInfo> {
        // As a BehaviorRelay, this stream replays the latest grades to each new subscriber and
        // never emits errors. Failures appear as ERROR-typed values instead.
        return gradesRelay
    }

    private fun chooseAddressSource(addresses: List<UserDeliveryAddress>): Single<DeliveryTimeGradesInfo> {
        // An empty saved-address list falls back to the guest path with coordinates.
        return if (addresses.isNotEmpty()) {
            loadGradesFromSavedAddress()
        } else {
            resolveCoordinates()
        }
    }

    private fun resolveCoordinates(): Single<DeliveryTimeGradesInfo> {
        // Sources are tried in this order: coordinates from the autofill address, then the device
        // location if permission is granted and location is on. Otherwise the Single fails with
        // GeolocationDetectionException, which loadGrades stores as ERROR.
        val coordinatesSource = when {
            deliveryAddressInteractor.getAutofillDeliveryAddress()?.coords != null ->
                Single.just(deliveryAddressInteractor.getAutofillDeliveryAddress()?.coords)
            hasLocationPermissionUseCase.invoke() && locationInteractor.isLocationEnabled() ->
                locationInteractor.getCoordinatesSingle().map { Coordinates(it) }
            else -> Single.error(GeolocationDetectionException())
        }

        return coordinatesSource.flatMap { loadGuestGradesAt(it) }
    }

    private fun loadGradesFromSavedAddress(): Single<DeliveryTimeGradesInfo> {
        return deliveryAddressInteractor.getCurrentOrLastDeliveryAddress()
            .flatMap { loadGradesForAddress(it) }
    }

    private fun loadGradesForAddress(optional: Optional<UserDeliveryAddress>): Single<DeliveryTimeGradesInfo> {
        // This throw happens inside the flatMap mapper, so it becomes an error of the stream and
        // ends up as ERROR in the relay.
        if (!optional.isPresent) {
            throw AddressNotFoundException()
        }

        val address = optional.getOrNull()
        // A present address with a null id is requested as id 0.
        return fetchGradesByAddressId(address?.id ?: 0)
            .map { markSuccess(it) }
    }

    private fun loadGuestGradesAt(coordinates: Coordinates): Single<DeliveryTimeGradesInfo> {
        return fetchGradesByCoordinates(coordinates)
            .subscribeOn(SchedulerProvider.io())
            .map { markGuest(it) }
    }

    private fun markSuccess(deliveryGradesInfo: DeliveryTimeGradesInfo): DeliveryTimeGradesInfo {
        return deliveryGradesInfo.copy(deliveryInfoType = DeliveryInfoType.SUCCESS)
    }

    private fun markGuest(deliveryGradesInfo: DeliveryTimeGradesInfo): DeliveryTimeGradesInfo {
        return deliveryGradesInfo.copy(deliveryInfoType = DeliveryInfoType.GUEST)
    }

    private fun storeGrades(info: DeliveryTimeGradesInfo) {
        gradesRelay.accept(info)
    }

    private fun storeErrorGrades(e: Throwable) {
        // The throwable is not inspected, so every kind of failure produces the same ERROR value.
        gradesRelay.accept(DeliveryTimeGradesInfo().copy(deliveryInfoType = DeliveryInfoType.ERROR))
    }

    /**
     * When called directly, this public fetch neither tags deliveryInfoType nor updates the relay.
     * Only loadGrades does both.
     */
    fun fetchGradesByAddressId(addressId: Long): Single<DeliveryTimeGradesInfo> {
        return deliveryGradesRepository.fetchDeliveryGradesByToken(
            getAuthTokenUseCase.invoke().orEmpty(),
            addressId,
            cartRepository.orderItems
        )
    }

    fun fetchGradesByCoordinates(coordinates: Coordinates): Single<DeliveryTimeGradesInfo> {
        return deliveryGradesRepository.fetchDeliveryGradesByCoordinates(coordinates, cartRepository.orderItems)
    }

}
