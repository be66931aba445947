/*
 * Drives the delivery addresses screen. It loads the stored addresses together with the currently
 * selected one, marks which one is selected, and tells the view to show up to five of them or an
 * empty state. On first view attach it subscribes to changes of the selected address and of
 * authorization, and each change triggers a reload, with one exception: a guest with a selected
 * address sees only that address. Click handlers select, add or edit addresses and open the cart.
 * All subscriptions go through connect, and a small analytics object records the address count and
 * whether the screen view event was already sent.
 */
package ru.welnonix.feature.delivery.address.my_addresses

import analytics.AnalyticsCommander
import app.feature.interactor.AuthSessionInteractor
import cart.CanOpenCartUseCase
import delivery.DeliveryAddressInteractor
import events.AddressScreenEvent
import events.AddressSelectedEvent
import events.AddressesScreenViewEvent
import events.ScreenOpenedEvent
import extensions.unwrap
import moxy.InjectViewState
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.R
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.delivery.address.my_addresses.data.MyAddressesAnalytics
import ru.welnonix.feature.delivery.address.my_addresses.data.SelectableAddress
import rx.observeOnMain
import rx.subscribeOnIo
import session.AnalyticsSession
import usecase.GetDeliveryAddressesFromLocalUseCase
import usecase.Is25CrownsOfferAvailableUseCase
import java.util.Optional
import javax.inject.Inject

@InjectViewState
class MyAddressesPresenter @Inject constructor(
    private val deliveryAddressInteractor: DeliveryAddressInteractor,
    private val authSessionInteractor: AuthSessionInteractor,
    private val analyticsCommander: AnalyticsCommander,
    private val resourceManager: ResourceManager,
    private val getDeliveryAddressesFromLocalUseCase: GetDeliveryAddressesFromLocalUseCase,
    private val is25CrownsOfferAvailableUseCase: Is25CrownsOfferAvailableUseCase,
    private val canOpenCartUseCase: CanOpenCartUseCase,
) : BasePresenter<MyAddressesView>() {

    /**
     * Holds the count from the last load and the screenViewed flag that gates the screen view
     * event.
     */
    private var myAddressesAnalytics: MyAddressesAnalytics = MyAddressesAnalytics()
    /**
     * The list last given to the view; onResume reports its inactive entries.
     */
    private var selectableAddresses: List<SelectableAddress> = emptyList()

    private fun logAddressesScreenView() {
        analyticsCommander.track(
            AddressesScreenViewEvent(
                addressesCount = myAddressesAnalytics.addressCount,
            ),
            AddressesScreenViewEvent::class,
        )
    }

    /**
     * Any authorization change re-runs loadAddresses, so signing in or out refreshes the list.
     */
    private fun observeEventsAffectingAddresses() {
        connect(authSessionInteractor.observeAuthorizationChanges()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe { loadAddresses() }
        )
    }

    private fun observeLocalSelectedAddress() {
        connect(
            deliveryAddressInteractor.observeSelectedAddress()
                .subscribeOnIo()
                .observeOnMain()
                .subscribe { selectedAddressOpt ->
                    if (selectedAddressOpt.isPresent && !authSessionInteractor.isAuthorized) {
                        selectedAddressOpt.get().also { selectedAddress ->
                            selectableAddresses = listOf(SelectableAddress.create(selectedAddress, selectedAddress.id))
                            viewState.renderAddresses(selectableAddresses, authSessionInteractor.isAuthorized, selectedAddress.isInactive)
                        }
                    } else {
                        loadAddresses()
                    }
                }
        )
    }

    private fun sendAnalytics(addresses: List<SelectableAddress>) {
        // Only inactive addresses are reported, one event each. Latitude and longitude are null
        // when the address has no coordinates.
        addresses.forEach { address ->
            if (address.address.isInactive) {
                val coords = address.address.coords
                analyticsCommander.track(
                    AddressSelectedEvent(
                        AnalyticsSession.MY_ADDRESSES,
                        address.address.id,
                        coords?.latitude,
                        coords?.longitude
                    )
                )
            }
        }
    }

    fun loadAddresses() {

        // Zips the stored addresses with the current selection, so both must emit before anything
        // is rendered.
        val local = getDeliveryAddressesFromLocalUseCase().zipWith(
            deliveryAddressInteractor.getSelectedAddress(),
            { addresses: List<UserDeliveryAddress>, selectedAddressOpt: Optional<UserDeliveryAddress> ->
                val selectedId = selectedAddressOpt.unwrap()?.id
                // Each address is marked against the selected id, the list is sorted by
                // SelectableAddress.sort, and only the first five are kept; for example, seven
                // stored addresses render as five.
                val rendered = addresses.map { SelectableAddress.create(it, selectedId) }
                    .let { SelectableAddress.sort(it) }
                    .take(5)

                // With no selected address the flag is true, the same as for an inactive
                // selection.
                val isSelectedAddressInactive = selectedAddressOpt.unwrap()?.isInactive ?: true
                Pair(rendered, isSelectedAddressInactive)
            }
        )
            .subscribeOnIo().observeOnMain()

        // The loading indicator is shown on subscribe and hidden on success, error or disposal.
        connect(local
            .doOnSubscribe { viewState.showLoading() }
            .doFinally { viewState.hideLoading() }
            .subscribe { (myAddresses, isFromStubAddress) ->
                myAddressesAnalytics.addressCount = myAddresses.size
                selectableAddresses = myAddresses
                // An empty list shows the empty state, and the 25 crowns offer picks both the
                // description text and the image.
                if (myAddresses.isEmpty()) {
                    val has25CrownsOffer = is25CrownsOfferAvailableUseCase()
                    val description = if (has25CrownsOffer) {
                        R.string.my_addresses_doesnt_exist_description_25crowns
                    } else {
                        R.string.my_addresses_doesnt_exist_description
                    }
                    val descriptionImg = if (has25CrownsOffer) {
                        R.drawable.img_my_addresses_25crowns
                    } else {
                        R.drawable.img_my_addresses
                    }
                    viewState.showEmptyState(
                        is25CrownsOfferAvailableUseCase(),
                        resourceManager.getString(description),
                        descriptionImg
                    )
                } else {
                    viewState.renderAddresses(myAddresses, authSessionInteractor.isAuthorized, isFromStubAddress)
                }

                // The screen view event is sent once, after the first completed load; later
                // reloads only update the count.
                if (!myAddressesAnalytics.screenViewed) {
                    myAddressesAnalytics.screenViewed = true
                    logAddressesScreenView()
                }
            })
    }

    fun onAddAddressClick() {
        analyticsCommander.track(AddressScreenEvent::class, AnalyticsSession.MY_ADDRESSES)
        viewState.openAddAddressScreen()
    }

    fun onChooseAddressClick(address: SelectableAddress) {
        // The selection is fired off with errors only logged, and the screen closes right away
        // without waiting for it to finish.
        connect(deliveryAddressInteractor.selectAddress(address.address).subscribe({}, { Logger.e(it) }))
        analyticsCommander.track(ScreenOpenedEvent(AnalyticsSession.MY_ADDRESSES))
        viewState.closeScreen()
    }

    fun onEditAddressClick(address: SelectableAddress) {
        analyticsCommander.track(AddressScreenEvent::class, AnalyticsSession.MY_ADDRESSES)
        // An address with no id is passed on as 0.
        viewState.openEditAddressScreen(address.address.id ?: 0)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeLocalSelectedAddress()
        observeEventsAffectingAddresses()
        loadAddresses()
    }

    fun onOpenCartClick() {
        if (canOpenCartUseCase()) {
            viewState.openCart()
        }
    }

    fun onResume() {
        // Nothing is sent on resume before the first load has finished. After that, the screen
        // view event and the inactive-address events are sent again on every resume.
        if (myAddressesAnalytics.screenViewed) {
            logAddressesScreenView()
            sendAnalytics(selectableAddresses)
        }
    }
}
