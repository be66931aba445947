/*
 * Backs an address-picker screen. It keeps a state of up to five selectable addresses and
 * refreshes it when created, whenever the auth token stream emits, and whenever the
 * current-address stream emits for an authorized user. Guests instead see only their current
 * address. Screen-view and unavailable-address analytics fire after the first successful load and
 * again on each later resume. Clicks record analytics and send navigation events through the relay
 * that observeEvents exposes.
 */
package ru.welnonix.feature.delivery.address.my_addresses

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import app.analytics.address.AddressResultEvent
import app.analytics.address.AddressSelectEvent
import app.analytics.address.AddressUnavailableEvent
import app.analytics.address.AddressesScreenViewEvent

import analytics.screen.EventSource

import app.analytics3.AnalyticsLogger
import eventflow.EventFlow
import app.events.EventHub
import eventhub.createDefaultRelay
import events.EventsProvider
import app.feature.interactor.AuthSessionInteractor
import app.interactor.CartAddressesInteractor
import app.resources.StringResources
import app.rx.BooleanProviderA
import deliveryaddress.GetDeliveryAddressesFromLocalUseCase
import app.util.optional.getOrNull

import core.dispatch.DispatcherProvider

import state.store.StateHub
import statehub.createStateStore

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await

import ru.welnonix.R
import ru.welnonix.common.foundation.vm.BaseViewModel
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.feature.delivery.address.my_addresses.data.MyAddressesAnalytics
import ru.welnonix.feature.delivery.address.my_addresses.data.SelectableAddress
import ru.welnonix.feature.delivery.address.my_addresses.data.SelectableAddress.Companion.sortByStatusAndSelected
import ru.welnonix.feature.delivery.address.my_addresses.data.SelectableAddress.Companion.toSelectable

@HiltViewModel
class MyAddressesVm @Inject constructor(
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val authSessionInteractor: AuthSessionInteractor,
    private val analyticsCommander: AnalyticsLogger,
    private val resourceManager: StringResources,
    private val getDeliveryAddressesFromLocalUseCase: GetDeliveryAddressesFromLocalUseCase,
    private val is25CrownsOfferAvailableUseCase: BooleanProviderA,
    private val coroutineDispatchers: DispatcherProvider,
) : BaseViewModel<MyAddressesState>(),
    EventsProvider {

    /**
     * Starts from a default MyAddressesState; each changeState call replaces it with a modified
     * copy.
     */
    override val stateHub = createStateStore(StateHub, MyAddressesState())
    private val eventHub = createDefaultRelay(this, EventHub)

    /**
     * Holds whether a load has finished and how many addresses it showed; onResume and
     * loadAddresses both read it.
     */
    private var myAddressesAnalytics = MyAddressesAnalytics()

    /**
     * Both observers start before the explicit first load, and each of their emissions can call
     * loadAddresses again, so more than one load can be in flight at once.
     */
    init {
        observeLocalSelectedAddress()
        observeEventsAffectingAddresses()
        loadAddresses()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Before the first successful load nothing is logged here, because loadAddresses logs that
        // first screen view itself; later resumes log the view plus every inactive address in the
        // current state.
        if (myAddressesAnalytics.isAddressesRequested) {
            logAddressesScreenView()
            logUnavailableAddresses(state.selectableAddresses)
        }
    }

    private fun logAddressesScreenView() {
        val params = AddressesScreenViewEvent(count = myAddressesAnalytics.addressesCount)
        analyticsCommander.logEventWithSource(params, AddressesScreenViewEvent::class)
    }

    private fun logUnavailableAddresses(addresses: List<SelectableAddress>) {
        // Each inactive address gets its own event; when deliveryUnavailabilityReason is null, the
        // reason falls back to the unknown-reason string.
        val addressesWithoutServiceZones = addresses.filter { it.value.isInactive }
        addressesWithoutServiceZones.forEach { address ->
            analyticsCommander.logOrder(
                AddressUnavailableEvent(
                    source = EventSource.MY_ADDRESSES,
                    addressId = address.value.id,
                    lat = address.value.coords?.latitude,
                    lon = address.value.coords?.longitude,
                    reason = resourceManager.getString(address.value.deliveryUnavailabilityReason?.toAnalyticsReason() ?: R.string.event_address_unavailable_reason_unknown)
                )
            )
        }
    }

    /**
     * Any token emission triggers a full reload; after an error the flow is logged and completes,
     * so later token changes are no longer observed.
     */
    private fun observeEventsAffectingAddresses() {
        viewModelScope.launch {
            authSessionInteractor.observeToken()
                .asFlow()
                .flowOn(coroutineDispatchers.io)
                .catch { Logger.e(it) }
                .collect { loadAddresses() }
        }
    }

    private fun observeLocalSelectedAddress() {
        viewModelScope.launch {
            deliveryAddressInteractor.getCurrentAddressObservable()
                .asFlow()
                .flowOn(coroutineDispatchers.io)
                .catch { Logger.e(it) }
                .collect { address ->
                    // Для неавторизованного пользователя показываем только текущий адрес
                    if (address.isPresent && !authSessionInteractor.isAuthorized) {
                        // A guest with a present current address gets a one-item list, built by
                        // passing the address's own id so that it counts as selected, with no
                        // loading step; every other emission falls through to a full reload.
                        val deliveryAddress = address.get()
                        changeState {
                            it.copy(
                                selectableAddresses = listOf(deliveryAddress.toSelectable(deliveryAddress.id)),
                                isAuthorized = authSessionInteractor.isAuthorized
                            )
                        }
                    } else loadAddresses()
                }
        }
    }

    fun loadAddresses(): Job {
        return viewModelScope.launch {
            try {
                changeState { state -> state.copy(isLoading = true) }
                // On the io dispatcher, reads all local addresses and the current-or-last address,
                // marks the one with a matching id as selected, sorts, and keeps the first five;
                // for example, eight stored addresses show as five.
                val selectableAddresses = withContext(context = coroutineDispatchers.io) {
                    val addresses = getDeliveryAddressesFromLocalUseCase().await()
                    val selectedAddress = deliveryAddressInteractor.getCurrentOrLastDeliveryAddress().await().getOrNull()
                    val selectedAddressId = selectedAddress?.id
                    addresses.map { address ->
                        address.toSelectable(selectedAddressId)
                    }.let { it.sortByStatusAndSelected().take(5) }
                }

                // Counts only the addresses shown, so it is five at most, not the stored total.
                myAddressesAnalytics.addressesCount = selectableAddresses.size

                changeState {
                    it.copy(
                        selectableAddresses = selectableAddresses,
                        isAuthorized = authSessionInteractor.isAuthorized,
                        isLoading = false,
                        isCrownsOfferAvailable = is25CrownsOfferAvailableUseCase()
                    )
                }

                // The screen view is logged only once from here; later reloads update the state
                // silently.
                if (!myAddressesAnalytics.isAddressesRequested) {
                    myAddressesAnalytics.isAddressesRequested = true
                    logAddressesScreenView()
                }

            } catch (e: Throwable) {
                // A failed load clears the loading flag but leaves the previously shown addresses
                // in place.
                Logger.e(e)
                changeState { state -> state.copy(isLoading = false) }
            }
        }
    }

    override fun observeEvents(): EventFlow = eventHub.observe()

    // -------------------------------- Обработчики событий -------------------------------- //

    fun onAddAddressClick() {
        // Sets the source for a later AddressResultEvent before the add-address screen opens.
        analyticsCommander.setCartEvent(AddressResultEvent::class, EventSource.MY_ADDRESSES)
        eventHub.send(MyAddressesEvent.OpenAddAddress)
    }

    fun onChooseAddressClick(address: SelectableAddress) {
        // Saving runs in its own coroutine, and CloseScreen is sent without waiting for it, so the
        // screen closes even if the save fails; failures are only logged.
        viewModelScope.launch {
            try {
                deliveryAddressInteractor.saveSelectedAddressId(address.value).await()
            } catch (e: Throwable) {
                Logger.e(e)
            }
        }
        analyticsCommander.logOrder(AddressSelectEvent(EventSource.MY_ADDRESSES))
        eventHub.send(MyAddressesEvent.CloseScreen)
    }

    fun onEditAddressClick(address: SelectableAddress) {
        analyticsCommander.setCartEvent(AddressResultEvent::class, EventSource.MY_ADDRESSES)
        // An address without an id is passed on as 0.
        eventHub.send(MyAddressesEvent.OpenEditAddress(address.value.id ?: 0))
    }
}
