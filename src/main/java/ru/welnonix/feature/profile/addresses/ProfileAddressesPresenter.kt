/*
 * Runs the profile delivery-addresses screen: it loads cart addresses, shows them newest-first
 * with delete and limit flags, and also redraws whenever the observed address stream emits.
 * Construction subscribes to that stream and then loads once. The first load's doFinally starts a
 * single sync, and when the sync finishes the list is loaded again. Deleting checks the network
 * first, then reloads with the deleted id so the selected address is written back. The add and
 * delete-popup actions read the local address list first and act only within the five-address
 * limit or above one address.
 */
package ru.welnonix.feature.profile.addresses

import address.DeliveryAddressMapper
import app.analytics3.AnalyticsLogger
import app.analytics.address.AddressDeleteEvent
import app.analytics.address.AddressResultEvent
import app.analytics.address.AddressesScreenViewEvent
import app.guard.GuardedAction
import app.interactor.CartAddressesInteractor
import io.reactivex.disposables.CompositeDisposable
import moxy.InjectViewState
import network.AppNetworkManager
import app.resources.StringResources
import ru.welnonix.R as CommonRes
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.ui.executor.AfterNMatcher
import ru.welnonix.data.network.exception.NoInternetException
import ru.welnonix.domain.model.delivery.UserDeliveryAddressPresentation
import ru.welnonix.domain.model.order.cart.CartAddressesPresentation
import ru.welnonix.feature.base.BasePresenter
import app.rx.CompletableProvider
import app.rx.ObserveUserAddressesUseCase
import app.rx.SingleSupplier
import rx.observeOnMain
import rx.subscribeOnIo
import schedulers.SchedulerProvider
import analytics.screen.EventSource
import javax.inject.Inject

@InjectViewState
class ProfileAddressesPresenter @Inject constructor(
    private val syncUserAddressesUseCase: CompletableProvider,
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val observeUserAddressesUseCase: ObserveUserAddressesUseCase,
    private val userAddressMapper: DeliveryAddressMapper,
    private val errorHandler: ErrorHandler,
    private val resourceManager: StringResources,
    private val analytics: AnalyticsLogger,
    private val appNetworkManager: AppNetworkManager,
    private val getDeliveryAddressesFromLocalUseCase: SingleSupplier,
) : BasePresenter<CategoryItemsView>() {

    /**
     * Doubles as a busy flag for onDeleteAddressClick: it is non-empty while a popup check is
     * running, and its doFinally empties it again.
     */
    private val deleteAddressDisposable = CompositeDisposable()

    /**
     * Cleared by synchronizeAddressesIfFirstInit right after it starts the sync, so later loads
     * never sync again.
     */
    private var isFirstInit = true

    /**
     * Set from the last successful getAddresses result and reported by logAddressesViewEvent.
     */
    private var addressesCount = 0

    /**
     * Whether onResume actually reloads is decided by the AfterNMatcher(1) given here.
     */
    private val addressesUpdater = GuardedAction(
        AfterNMatcher(1)
    ) { getAddresses() }

    init {
        // The stream subscription is made before the first load, so stream emissions are drawn
        // from the start.
        subscribeOnAddressUpdates()
        deleteAddressDisposable.connect()
        getAddresses()
    }

    private fun getAddresses(deleteAddressId: Long? = null) {
        viewState.showLoading()
        deliveryAddressInteractor.loadCartAddresses()
            .doOnSuccess { updateSelectedDeliveryAddress(deleteAddressId, it) }
            .map { addresses -> addresses.addresses.reversed() }
            .map { list -> list.map { userAddressMapper.toPresentation(it) } }
            .subscribeOnIo()
            .observeOnMain()
            .doFinally {
                viewState.hideLoading()
                // Runs on success and error alike. Trace: init load, then sync, then load again,
                // then this check sees isFirstInit false and stops.
                synchronizeAddressesIfFirstInit()
            }
            .subscribe({
                addressesCount = it.size
                // The second argument is true at five or more addresses: 5 gives true, 4 gives
                // false.
                viewState.showDeliveryAddresses(it.setCanDelete(), it.size >= 5)
            }, { errorHandler.onErrorQuiet(it) })
            .connect()
    }

    private fun logOpenPopupEvent(popupTitle: String) {
        analytics.logEvent(
            OpenPopupEvent(
                source = EventSource.PROFILE_ADDRESSES,
                text = popupTitle,
            )
        )
    }

    private fun List<UserDeliveryAddressPresentation>.setCanDelete(): List<UserDeliveryAddressPresentation> =
        map { it.copy(canDelete = size > 1) }

    private fun subscribeOnAddressUpdates() {
        disposables.add(
            observeUserAddressesUseCase()
                .map { userAddresses -> userAddresses.map { userAddressMapper.toPresentation(it) } }
                .subscribeOnIo().observeOnMain()
                .subscribe({
                    // Unlike getAddresses, this list keeps the emitted order (not reversed) and
                    // leaves addressesCount unchanged.
                    viewState.showDeliveryAddresses(it.setCanDelete(), it.size >= 5)
                }, { errorHandler.onErrorQuiet(it) })
        )
    }

    private fun synchronizeAddressesIfFirstInit() {
        if (isFirstInit) {
            syncUserAddressesUseCase()
                .subscribeOnIo()
                .observeOnMain()
                .onErrorComplete()
                .subscribe {
                    getAddresses()
                }
                .connect()

            isFirstInit = false
        }
    }

    private fun updateSelectedDeliveryAddress(
        deleteAddressId: Long?,
        cartAddress: CartAddressesPresentation
    ) {
        // After a deletion the current selection is saved even when it is null. Without a
        // deletion, only a non-null selection is saved.
        if (cartAddress.selectedAddress != null || deleteAddressId != null) {
            deliveryAddressInteractor.saveSelectedAddressId(cartAddress.selectedAddress)
                .subscribe({}, {
                    Logger.e(it)
                }).connect()
        }
    }

    fun deleteAddress(address: UserDeliveryAddressPresentation) {
        analytics.logEvent(AddressDeleteEvent(EventSource.PROFILE_ADDRESSES))
        if (appNetworkManager.isNetworkAvailable) {
            // The network check only covers this call; when offline, NoInternetException goes to
            // the error handler and nothing is deleted.
            deliveryAddressInteractor.deleteAddress(userAddressMapper.toDomain(address))
                .doOnSubscribe { viewState.showLoading() }
                .observeOnMain()
                .doFinally { viewState.hideLoading() }
                .subscribe({ getAddresses(address.id) }, { errorHandler.onError(it) })
                .connect()
        } else {
            errorHandler.onError(NoInternetException())
        }
    }

    fun logAddressesViewEvent() {
        analytics.logEventWithSource(
            AddressesScreenViewEvent(count = addressesCount),
            AddressesScreenViewEvent::class
        )
    }

    fun onAddDeliveryAddressClick() {
        disposables.add(
            getDeliveryAddressesFromLocalUseCase()
                .subscribeOn(SchedulerProvider.io())
                .observeOnMain()
                .subscribe({
                    // Matches the limit flag in showDeliveryAddresses: with 4 local addresses the
                    // add screen opens, with 5 the tap does nothing.
                    if ((it as List<*>).size < 5) {
                        analytics.logScreen(
                            AddressResultEvent::class,
                            EventSource.PROFILE_ADDRESSES
                        )
                        viewState.openAddDeliveryAddressScreen()
                    }
                }, { errorHandler.onErrorQuiet(it) })
        )
    }

    fun onDeleteAddressClick(address: UserDeliveryAddressPresentation) {
        // Drops taps while an earlier check is still pending, so two fast taps show at most one
        // popup.
        if (deleteAddressDisposable.size() > 0) return

        deleteAddressDisposable.add(
            getDeliveryAddressesFromLocalUseCase().subscribeOnIo()
                .observeOnMain()
                .doFinally { deleteAddressDisposable.clear() }
                .subscribe {
                    // With a single local address neither the popup nor the analytics event is
                    // produced, matching canDelete being false.
                    if ((it as List<*>).size > 1) {
                        logOpenPopupEvent(resourceManager.getString(CommonRes.string.common_userDataDeliveryAddressesDeleteAddressLabel))
                        viewState.showDeleteAddressPopup(address)
                    }
                }
        )
    }

    fun onEditAddressClick(address: UserDeliveryAddressPresentation) {
        if (appNetworkManager.isNetworkAvailable) {
            analytics.logScreen(AddressResultEvent::class, EventSource.PROFILE_ADDRESSES)
            // The id must be non-null here; a null id throws before the screen opens.
            viewState.openEditAddressScreen(address.id!!)
        } else {
            errorHandler.onError(NoInternetException())
        }
    }

    fun onResume() {
        // Called on each resume; the reload itself is delegated to addressesUpdater.
        addressesUpdater.executeIfMatched()
    }
}
