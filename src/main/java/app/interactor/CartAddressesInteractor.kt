/*
 * Manages a user's delivery addresses for the cart by delegating storage, selection and lookup to
 * DeliveryAddressRepository2 and reverse geocoding to YandexAddressRepository. The main write path
 * is updateAddressForRestaurant: it attaches a restaurant id to an address, saves it, reads the
 * saved address back by id, then either saves it as the selected address or refreshes the current
 * selection. Every save outcome is reported to analytics as "success", "no_delivery" or
 * "fail_request". When the save fails with DeliveryAddressUnavailableException, the selection is
 * still updated, but the caller receives the error. The only state held here is an in-memory
 * pending-selection flag; all other state lives in the repository.
 */
package app.interactor

import address.trackAddressChange
import app.analytics3.AnalyticsLogger
import app.extensions.fold
import app.extensions.toSingle
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.util.optional.getOrNull
import repository.DeliveryAddressRepository2
import repository.YandexAddressRepository
import ru.welnonix.domain.model.delivery.UserDeliveryAddressPresentation
import app.feature.interactor.AuthSessionInteractor
import app.rx.ListConsumer
import java.util.Optional
import ru.welnonix.common.error.exception.delivery.DeliveryAddressUnavailableException
import ru.welnonix.common.logging.remote.RemoteLogger
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.delivery.DeliveryInfoMessage
import ru.welnonix.domain.model.delivery.DeliveryUnavailabilityReason
import ru.welnonix.domain.model.order.cart.CartAddressesPresentation
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.domain.model.restaurants.GeneralRestaurant

/**
 * Application service for managing delivery addresses and available addresses list.
 */
class CartAddressesInteractor(
    private val deliveryAddressRepository: DeliveryAddressRepository2,
    private val iYandexAddressRepository: YandexAddressRepository,
    private val sessionInteractor: AuthSessionInteractor,
    private val analytics: AnalyticsLogger,
    private val setUserAddressesUseCase: ListConsumer
) {
    /**
     * Starts as false and is only read or written through the two accessors below; it is held in
     * this instance only and never saved to the repository.
     */
    private var addressSelectionPending = false

    fun getAddressSelectionPending(): Boolean = addressSelectionPending

    fun setAddressSelectionPending(pending: Boolean) {
        addressSelectionPending = pending
    }

    /** Looks up the address at the given coordinates via the Yandex address repository. */
    fun loadYandexAddresses(coordinates: Coordinates, token: String): Observable<UserDeliveryAddressPresentation> =
        iYandexAddressRepository.resolveAddress(coordinates, token).toObservable()

    /** Combines the stored addresses with the current or last selected address. */
    fun loadCartAddresses(): Single<CartAddressesPresentation> =
        Single.zip(
            getDeliveryAddressesFromDb(),
            getCurrentOrLastDeliveryAddress(),
            ::toCartPresentation
        )

    fun getCurrentDeliveryAddress(): UserDeliveryAddress? =
        deliveryAddressRepository.getCurrentDeliveryAddress()

    fun getCurrentOrLastDeliveryAddress(): Single<Optional<UserDeliveryAddress>> =
        deliveryAddressRepository.getCurrentOrLastDeliveryAddress()

    fun getCurrentAddressObservable(): Observable<Optional<UserDeliveryAddress>> =
        deliveryAddressRepository.getCurrentAddressObservable()

    fun getSelectedDeliveryAddressObservable(): Observable<UserDeliveryAddress> =
        deliveryAddressRepository.selectedDeliveryAddressObservable.filter { it.isPresent }.map { it.get() }

    fun getAutofillDeliveryAddressObservable(): Observable<Optional<UserDeliveryAddress>> =
        deliveryAddressRepository.autofillDeliveryAddressObservable

    fun getAutofillDeliveryAddress(): UserDeliveryAddress? =
        deliveryAddressRepository.autofillDeliveryAddress

    fun setAutofillDeliveryAddress(address: UserDeliveryAddress?) {
        deliveryAddressRepository.autofillDeliveryAddress = address
    }

    /**
     * A null address passes a null id through to the repository.
     */
    fun saveSelectedAddressId(address: UserDeliveryAddress?): Single<Optional<UserDeliveryAddress>> =
        deliveryAddressRepository.saveSelectedDeliveryAddressId(address?.id)

    fun deleteAddress(address: UserDeliveryAddress): Completable =
        deliveryAddressRepository.deleteAddress(address.id, sessionInteractor.getToken())

    fun getCurrentAddressId(): Long? = getCurrentDeliveryAddress()?.id

    fun hasCurrentAddress(): Boolean = getCurrentDeliveryAddress() != null

    fun getCurrentOrLastCoords(): Single<Coordinates> =
        getCurrentOrLastDeliveryAddress().map { it.coordsOrDefault() }

    fun getDeliveryAddressById(id: Long): Single<Optional<UserDeliveryAddress>> =
        deliveryAddressRepository.getDeliveryAddressById(id)

    fun saveOrUpdateAddress(address: UserDeliveryAddress): Single<Long> =
        deliveryAddressRepository.saveOrUpdateDeliveryAddress(address, sessionInteractor.getToken()).map { it.id ?: 0L }

    fun loadRestaurantForAddress(address: UserDeliveryAddress): Single<GeneralRestaurant> =
        deliveryAddressRepository.getRestaurantByCoords(address).singleOrError()

    fun updateCurrentAddressAvailability(
        status: Int,
        reason: DeliveryUnavailabilityReason?,
        message: DeliveryInfoMessage?
    ) {
        // Each getCurrentDeliveryAddress call asks the repository again. The three flags are true
        // when the value already matches: status by equality, reason by reference and message by
        // equality.
        val current = getCurrentDeliveryAddress()
        val statusChanged = current != null && status == current.status
        val reasonChanged = reason === getCurrentDeliveryAddress()?.deliveryUnavailabilityReason
        val messageChanged = message == getCurrentDeliveryAddress()?.deliveryInfoMessage
        // The repository write is skipped only when all three match. For example, with current
        // status 2, the same reason instance and an equal message, nothing is written. With no
        // current address, statusChanged is false, so the write always happens.
        if (!statusChanged || !reasonChanged || !messageChanged) {
            deliveryAddressRepository.updateCurrentAddressAvailability(status, reason, message)
        }
    }

    fun updateAddressForRestaurant(
        address: UserDeliveryAddress,
        restaurant: GeneralRestaurant,
        saveAsSelected: Boolean,
        reselect: Boolean
    ): Single<Optional<UserDeliveryAddress>> {
        // copy leaves the caller's address untouched; only the copy carries the restaurant id, and
        // it is what gets saved and logged.
        val updatedAddress = address.copy(restaurantId = restaurant.id)
        // The logging steps come before onErrorResumeNext, so they see the original repository or
        // selection error. The recovery step always ends in an error: either the error raised by
        // the selection step or the rethrown unavailability error. An unavailable address
        // therefore changes the selection but never emits a success.
        return deliveryAddressRepository.updateDeliveryAddress(
            updatedAddress,
            restaurant.isDefault,
            restaurant,
            sessionInteractor.getToken()
        )
            .flatMap { addressId -> selectDeliveryAddressById(addressId, reselect) }
            .doOnSuccess { logAddressSaved(updatedAddress, it) }
            .doOnError { error -> logAddressSaveError(updatedAddress, error) }
            .onErrorResumeNext { error: Throwable ->
                recoverUnavailableAddress(updatedAddress, saveAsSelected, error)
            }
    }

    fun updateAddressForRestaurantWithLogging(
        address: UserDeliveryAddress,
        restaurant: GeneralRestaurant
    ): Single<Long> {
        val updatedAddress = address.copy(restaurantId = restaurant.id)
        // Unlike updateAddressForRestaurant, this only saves and emits the repository's address
        // id. It makes no selection change and does no recovery, so every error reaches the caller
        // after being logged.
        return deliveryAddressRepository.updateDeliveryAddress(
            updatedAddress,
            restaurant.isDefault,
            restaurant,
            sessionInteractor.getToken()
        )
            .doOnError { error ->
                if (error is DeliveryAddressUnavailableException) {
                    analytics.trackAddressChange(
                        updatedAddress,
                        getCurrentDeliveryAddress(),
                        "no_delivery"
                    )
                } else {
                    analytics.trackAddressChange(
                        updatedAddress,
                        getCurrentDeliveryAddress(),
                        "fail_request"
                    )
                }
            }
            .doOnSuccess {
                // A Throwable is built only to carry the coordinates into the remote log; nothing
                // is thrown.
                RemoteLogger.recordException(Throwable("Address saved from Cart. Coords: ${updatedAddress.coords}"))
                analytics.trackAddressChange(
                    updatedAddress,
                    getCurrentDeliveryAddress(),
                    "success"
                )
            }
    }

    /**
     * Each emitted list is passed to setUserAddressesUseCase before downstream subscribers receive
     * it.
     */
    fun observeUserAddresses(): Observable<List<UserDeliveryAddress>> =
        deliveryAddressRepository.loadUserAddressesObservable(sessionInteractor.getToken())
            .doOnNext(::saveUserAddresses)

    /**
     * An empty selection becomes a null selected address in the presentation.
     */
    private fun toCartPresentation(
        addresses: List<UserDeliveryAddress>,
        selectedAddress: Optional<UserDeliveryAddress>
    ): CartAddressesPresentation {
        return CartAddressesPresentation(
            addresses,
            selectedAddress.getOrNull()
        )
    }

    /**
     * Falls back to a default Coordinates() both when no address is present and when the address
     * has no coordinates.
     */
    private fun Optional<UserDeliveryAddress>.coordsOrDefault(): Coordinates =
        if (isPresent) get().coords ?: Coordinates() else Coordinates()

    private fun getDeliveryAddressesFromDb(): Single<List<UserDeliveryAddress>> =
        deliveryAddressRepository.getDeliveryAddressesFromDb()

    private fun selectAddressAfterUpdate(
        selectAsDefault: Boolean,
        foundAddress: Optional<UserDeliveryAddress>,
        address: UserDeliveryAddress
    ): Single<Optional<UserDeliveryAddress>> =
        if (selectAsDefault) {
            // Saves this address's id as the selected one and emits whatever the repository
            // returns for that save.
            deliveryAddressRepository.saveSelectedDeliveryAddressId(address.id)
        } else {
            // Refreshes the selection but emits the looked-up address
            deliveryAddressRepository.updateSelectedDeliveryAddress()
                .flatMap { foundAddress.toSingle() }
        }

    private fun saveUserAddresses(addresses: List<UserDeliveryAddress>) {
        setUserAddressesUseCase.invoke(addresses)
    }

    /**
     * Reads the address back by id. If it is present, it goes to selectAddressAfterUpdate with
     * reselect as selectAsDefault; if it is absent, an empty optional is emitted and the selection
     * is left untouched. Any error from the lookup or the selection is replaced by the result of
     * saving a null selected id.
     */
    private fun selectDeliveryAddressById(
        addressId: Long,
        reselect: Boolean
    ): Single<Optional<UserDeliveryAddress>> =
        deliveryAddressRepository.getDeliveryAddressById(addressId)
            .flatMap { address ->
                address.fold(
                    onPresent = { selectAddressAfterUpdate(reselect, address, it) },
                    onAbsent = { Optional.empty<UserDeliveryAddress>().toSingle() }
                )
            }
            .onErrorResumeNext(deliveryAddressRepository.saveSelectedDeliveryAddressId(null))

    private fun logAddressSaved(
        updatedAddress: UserDeliveryAddress,
        result: Optional<UserDeliveryAddress>
    ) {
        // Uses the same remote-log pattern as the cart variant; the result argument is not read.
        RemoteLogger.recordException(Throwable("Address saved. Coords: ${updatedAddress.coords}"))
        analytics.trackAddressChange(
            updatedAddress,
            getCurrentDeliveryAddress(),
            "success"
        )
    }

    private fun logAddressSaveError(updatedAddress: UserDeliveryAddress, error: Throwable) {
        if (error is DeliveryAddressUnavailableException) {
            analytics.trackAddressChange(
                updatedAddress,
                getCurrentDeliveryAddress(),
                "no_delivery"
            )
        } else {
            analytics.trackAddressChange(
                updatedAddress,
                getCurrentDeliveryAddress(),
                "fail_request"
            )
        }
    }

    /**
     * Receives the saveAsSelected flag from updateAddressForRestaurant as reselect. When it is
     * true, the id of the address carried by the exception becomes the selected one; otherwise the
     * current selection is only refreshed. If that selection step fails, its own error is emitted
     * in place of the unavailability error.
     */
    private fun recoverUnavailableAddress(
        updatedAddress: UserDeliveryAddress,
        reselect: Boolean,
        error: Throwable
    ): Single<Optional<UserDeliveryAddress>> {
        return if (error is DeliveryAddressUnavailableException) {
            RemoteLogger.recordException(Throwable("Address saved. Coords: ${updatedAddress.coords}"))
            val selectedObservable = if (reselect) {
                deliveryAddressRepository.saveSelectedDeliveryAddressId(error.address.id)
            } else {
                deliveryAddressRepository.updateSelectedDeliveryAddress()
            }
            // The selection is updated, but the unavailability error is still propagated
            selectedObservable.doOnSuccess { throw error }
        } else {
            // Any other error is passed on unchanged and leaves the selection as it was.
            Single.error(error)
        }
    }

    companion object
}
