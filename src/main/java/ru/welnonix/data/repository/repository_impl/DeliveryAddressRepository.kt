/*
 * Keeps a user's delivery addresses in step between a remote address service and a local store,
 * and holds the current selected and autofill addresses in memory. Setting either address field
 * pushes an Optional into a BehaviorRelay, so subscribers get the latest value at once and then
 * every later assignment, including null. Remote saves, updates and deletes return the server's
 * full list, which replaces the local list before the selection is reread. When no address is
 * selected, the last stored address is chosen and its id is saved as the selection. The user id is
 * read from the cached profile on every use, so each call works on whichever user is cached at
 * that moment.
 */
package ru.welnonix.data.repository.repository_impl

import android.annotation.SuppressLint

import app.util.optional.getOrNull
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import rx.observeOnMain as observeOnMainCompletable
import rx.subscribeOnIo as subscribeOnIoCompletable
import app.extensions.fold
import app.extensions.toOptional
import app.extensions.toSingle
import schedulers.SchedulerProvider as AppSchedulers

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

import java.util.Optional

import ru.welnonix.common.error.exception.delivery.DeliveryAddressUnavailableException
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.source.RestaurantsRemoteDataSource
import ru.welnonix.data.network.source.UserAddressRemoteDataSource
import ru.welnonix.data.room_db.db_access.data_source.UserAddressLocalDataSource
import ru.welnonix.data.room_db.mapper.toRequest
import ru.welnonix.domain.model.delivery.DeliveryInfoMessage
import ru.welnonix.domain.model.delivery.DeliveryUnavailabilityReason
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.domain.model.restaurants.GeneralRestaurant

import repository.DeliveryAddressRepository2 as IDeliveryAddressRepository
import repository.UserProfileRepository2 as UserProfileRepository

class DeliveryAddressRepository(
    private val userDataPrefs: UserProfileRepository,
    private val userAddressRemoteDataSource: UserAddressRemoteDataSource,
    private val userAddressLocalDataSource: UserAddressLocalDataSource,
    private val restaurantsRemoteDataSource: RestaurantsRemoteDataSource,
) : IDeliveryAddressRepository {

    /**
     * The setter emits Optional.ofNullable(value), so null reaches observers as an empty Optional;
     * the relay does not filter repeats, so assigning the same address emits again.
     */
    @Volatile
    override var autofillDeliveryAddress: UserDeliveryAddress? = null
        set(value) {
            field = value
            autofillDeliveryAddressBehaviorRelay.accept(Optional.ofNullable(value))
        }

    @Volatile
    var selectedDeliveryAddress: UserDeliveryAddress? = null
        set(value) {
            field = value
            selectedDeliveryAddressBehaviorRelay.accept(Optional.ofNullable(value))
        }

    /**
     * The relay starts empty, so subscribers receive nothing until the field is first assigned;
     * hide() exposes it without accept.
     */
    private val selectedDeliveryAddressBehaviorRelay =
        BehaviorRelay.create<Optional<UserDeliveryAddress>>()

    override val selectedDeliveryAddressObservable =
        selectedDeliveryAddressBehaviorRelay.hide()

    private val autofillDeliveryAddressBehaviorRelay =
        BehaviorRelay.create<Optional<UserDeliveryAddress>>()

    override val autofillDeliveryAddressObservable =
        autofillDeliveryAddressBehaviorRelay.hide()

    /**
     * A PublishRelay does not replay, so only subscribers present when setUserAddresses is called
     * receive that list.
     */
    private val userAddressesRelay = PublishRelay.create<List<UserDeliveryAddress>>()

    private val userId: Int
        get() = userDataPrefs.userProfileFromCache.id

    /**
     * The init block sits after the relay fields, so they already exist if a setter runs during
     * construction.
     */
    init {
        initDbUserData()
    }

    @SuppressLint("CheckResult")
    private fun initDbUserData() {
        // A user id of 0 is treated as no user and skipped; the call is not kept, and its errors
        // are only logged.
        if (userId != 0) userAddressLocalDataSource
            .initSelectedAddressIfNeeded(userId)
            .subscribe({}, Logger::e)
    }

    /**
     * Assigns the field only when an address is found, unlike updateSelectedDeliveryAddress, which
     * also assigns null.
     */
    private fun findAndUpdateSelectedDeliveryAddress() = getSelectedDeliveryAddressOrLast()
        .doOnSuccess { optional -> optional.ifPresent { selectedDeliveryAddress = it } }
        .doOnError(Logger::e)
        .subscribeOn(AppSchedulers.io())

    /**
     * With no stored selection, the last address in the list becomes selected and its id is saved.
     * For example, a list of ids 4 and 7 saves 7 and returns that address. An empty list returns
     * an empty Optional and saves nothing.
     */
    private fun getSelectedDeliveryAddressOrLast() =
        userAddressLocalDataSource.getSelectedDeliveryAddress(userId).flatMap { selectedAddress ->
            if (selectedAddress.isPresent) return@flatMap selectedAddress.toSingle()
            userAddressLocalDataSource.getDeliveryAddressList(userId)
                .map { it.lastOrNull().toOptional() }
                .flatMap { lastAddress ->
                    lastAddress.fold(
                        onPresent = {
                            userAddressLocalDataSource.saveSelectedDeliveryAddressId(
                                it.id, userId
                            ).toSingle { lastAddress }
                        },
                        onAbsent = { lastAddress.toSingle() }
                    )
                }
        }.subscribeOn(AppSchedulers.io())

    /**
     * Возвращает Completable, который при подписке выбирает другой адрес, если необходимо:
     * если удалён выбранный адрес, выбирается последний из оставшихся, после чего
     * выбранный адрес обновляется.
     */
    private fun selectAnotherAddressIfNeeded(
        deletedAddressId: Long, selectedAddressId: Long
    ): Completable {
        // Only deleting the selected address changes the selection.
        if (selectedAddressId != deletedAddressId) return Completable.complete()
        return userAddressLocalDataSource.getDeliveryAddressList(userId)
            .flatMapCompletable {
                // An empty remaining list clears the saved selection; otherwise the last remaining
                // address becomes selected, and the following update loads it into the field.
                if (it.isEmpty()) userAddressLocalDataSource.saveSelectedDeliveryAddressId(null, userId)
                else userAddressLocalDataSource.saveSelectedDeliveryAddressId(it.last().id, userId)
            }.andThen(updateSelectedDeliveryAddress().ignoreElement())
            .subscribeOn(AppSchedulers.io())
    }

    /**
     * The field is assigned on the main thread only after the local save completes, so observers
     * never see a status that failed to persist.
     */
    private fun updateLocalSelectedDeliveryAddressStatus(updatedAddress: UserDeliveryAddress) {
        userAddressLocalDataSource
            .saveDeliveryAddress(updatedAddress, userId)
            .subscribeOnIoCompletable()
            .observeOnMainCompletable()
            .toObservable<Any>()
            .doOnComplete { selectedDeliveryAddress = updatedAddress }
            .subscribe()
    }

    /**
     * The remote delete returns the server's remaining list, which replaces the local list before
     * the selected id is read, so any reselection only picks from addresses that still exist.
     */
    override fun deleteAddress(addressId: Long?, token: String): Completable =
        userAddressRemoteDataSource
            .deleteUserAddress(token, addressId)
            .subscribeOn(AppSchedulers.io())
            .flatMapCompletable(::replaceUserAddresses)
            .andThen(userAddressLocalDataSource.getSelectedDeliveryAddressId(userId))
            .flatMapCompletable { selectedAddressId ->
                selectedAddressId.fold(
                    onPresent = { selectAnotherAddressIfNeeded(addressId!!, it) },
                    onAbsent = { Completable.complete() }
                )
            }

    /**
     * Both relays replay on subscription, so a new subscriber gets the latest selected value, then
     * the latest autofill value. Each later emission comes from one relay alone, so an empty
     * selected Optional does not mean the autofill address is absent.
     */
    override fun getCurrentAddressObservable(): Observable<Optional<UserDeliveryAddress>> {
        return selectedDeliveryAddressObservable.mergeWith(autofillDeliveryAddressObservable)
    }

    /**
     * A selected address takes precedence over the autofill one.
     */
    override fun getCurrentDeliveryAddress(): UserDeliveryAddress? {
        return selectedDeliveryAddress ?: autofillDeliveryAddress
    }

    /**
     * Answers from memory when possible; otherwise it loads from the local store and fills the
     * selected field only if an address is found.
     */
    override fun getCurrentOrLastDeliveryAddress(): Single<Optional<UserDeliveryAddress>> {
        return getCurrentDeliveryAddress()?.let { Single.just(Optional.of(it)) }
            ?: findAndUpdateSelectedDeliveryAddress()
    }

    override fun getDeliveryAddressById(addressId: Long) =
        userAddressLocalDataSource.getDeliveryAddress(addressId)

    override fun getDeliveryAddressesFromDb(): Single<List<UserDeliveryAddress>> {
        return userAddressLocalDataSource.getDeliveryAddressList(userId)
    }

    /**
     * A null address or null coords are passed on as null latitude and longitude; each response is
     * wrapped in a GeneralRestaurant.
     */
    override fun getRestaurantByCoords(
        userAddress: UserDeliveryAddress?
    ): Observable<GeneralRestaurant> =
        restaurantsRemoteDataSource
            .getRestaurantByCoords(
                userAddress?.coords?.latitude,
                userAddress?.coords?.longitude
            ).map { GeneralRestaurant(it) }

    override fun getUserAddresses(token: String): Single<List<UserDeliveryAddress>> {
        return userAddressRemoteDataSource.getUserAddresses(token)
    }

    /**
     * The remote list is inserted into the local store rather than replacing it, and the stream
     * emits what the insert returns.
     */
    override fun loadUserAddressesObservable(token: String): Observable<List<UserDeliveryAddress>> =
        userAddressRemoteDataSource
            .getUserAddresses(token)
            .subscribeOn(AppSchedulers.io())
            .flatMap { remoteAddresses ->
                userAddressLocalDataSource
                    .insertUserAddresses(remoteAddresses, userId)
            }
            .toObservable()

    override fun observeUserAddresses(): Observable<List<UserDeliveryAddress>> =
        userAddressesRelay.hide()

    /**
     * Overwrites the whole local list for the current user; the save, update and delete methods
     * all call this.
     */
    override fun replaceUserAddresses(remoteAddresses: List<UserDeliveryAddress>): Completable =
        userAddressLocalDataSource.replaceUserAddresses(remoteAddresses, userId)

    fun saveDeliveryAddress(
        address: UserDeliveryAddress,
        token: String,
    ): Single<UserDeliveryAddress> {
        // The local list is read before the remote list replaces it; reading it afterwards would
        // make the new id already local, leaving no difference to find.
        return userAddressRemoteDataSource.saveUserAddress(token, address.toRequest())
            .flatMap { remoteAddresses -> getDeliveryAddressesFromDb().map { localAddresses -> localAddresses to remoteAddresses } }
            .flatMap { (localAddresses, remoteAddresses) ->
                replaceUserAddresses(remoteAddresses)
                    .toSingle { localAddresses to remoteAddresses }
            }
            .map { (localAddresses, remoteAddresses) ->
                // The newly saved address is the largest id present remotely but not locally
                val localIds = localAddresses.map { it.id }.sortedBy { it }
                // Sorting before toSet keeps ascending order, and subtract keeps it too, so
                // last() gives the largest new id. For example, local {3, 5} and remote {3, 5,
                // 8, 9} give 9. If no id is new, last() throws and the Single fails.
                val lastSavedId = remoteAddresses.map { it.id }.sortedBy { it }.toSet()
                    .subtract(localIds.toSet())
                    .last()
                // The search cannot miss, because lastSavedId was taken from this same remote
                // list.
                remoteAddresses.first { it.id == lastSavedId }
            }
    }

    override fun saveOrUpdateDeliveryAddress(
        address: UserDeliveryAddress,
        token: String,
    ): Single<UserDeliveryAddress> {
        // An address without an id has never reached the server, so it is created; otherwise it is
        // updated.
        return if (address.id == null) saveDeliveryAddress(address, token)
        else updateDeliveryAddress(address, token)
    }

    /**
     * Saving null clears the stored selection, but the following update then falls back to the
     * last address and saves that id. The selection stays empty only when no addresses are stored.
     */
    override fun saveSelectedDeliveryAddressId(addressId: Long?) =
        userAddressLocalDataSource
            .saveSelectedDeliveryAddressId(addressId, userId)
            .andThen(updateSelectedDeliveryAddress())
            .subscribeOn(AppSchedulers.io())

    override fun setUserAddresses(addresses: List<UserDeliveryAddress>) {
        userAddressesRelay.accept(addresses)
    }

    /**
     * A selected address gets the new status persisted before it is reassigned; otherwise the
     * autofill address is copied in memory only, and a null autofill address stays null.
     */
    override fun updateCurrentAddressAvailability(
        status: Int,
        unavailabilityReason: DeliveryUnavailabilityReason?,
        deliveryInfoMessage: DeliveryInfoMessage?,
    ) {
        if (selectedDeliveryAddress != null) {
            selectedDeliveryAddress
                ?.copy(
                    status = status,
                    deliveryUnavailabilityReason = unavailabilityReason,
                    deliveryInfoMessage = deliveryInfoMessage
                )
                ?.let { updateLocalSelectedDeliveryAddressStatus(it) }
        } else {
            autofillDeliveryAddress = autofillDeliveryAddress?.copy(
                status = status,
                deliveryUnavailabilityReason = unavailabilityReason,
                deliveryInfoMessage = deliveryInfoMessage
            )
        }
    }

    /**
     * Status 2 is used for a default address and 1 otherwise. If the saved result has status 2,
     * the exception fails the Single even though the address is already stored remotely and
     * locally. On success, the saved address's id is returned.
     */
    override fun updateDeliveryAddress(
        address: UserDeliveryAddress,
        isDefault: Boolean,
        generalRestaurant: GeneralRestaurant,
        token: String
    ): Single<Long> {
        return address
            .copy(status = if (isDefault) 2 else 1)
            .let {
                saveOrUpdateDeliveryAddress(it, token)
                    .doOnSuccess { savedAddress ->
                        if (savedAddress.status == 2) {
                            throw DeliveryAddressUnavailableException(savedAddress)
                        }
                    }
            }.map { result -> result.id }
    }

    /**
     * Unlike findAndUpdateSelectedDeliveryAddress, this assigns null when no address is found, so
     * observers see an empty Optional.
     */
    override fun updateSelectedDeliveryAddress() = getSelectedDeliveryAddressOrLast()
        .doOnSuccess { selectedDeliveryAddress = it.getOrNull() }
        .doOnError(Logger::e)
        .subscribeOn(AppSchedulers.io())

    /**
     * After the local list is replaced, the entry with the same id is returned; if the server list
     * lacks it, first throws and the Single fails.
     */
    fun updateDeliveryAddress(
        address: UserDeliveryAddress,
        token: String,
    ): Single<UserDeliveryAddress> {
        return userAddressRemoteDataSource.updateUserAddress(
                token,
                address.id,
                address.toRequest()
            )
            .flatMap { addresses ->
                replaceUserAddresses(addresses).toSingle { addresses }
            }
            .map { addresses -> addresses.first { it.id == address.id } }
    }

}
