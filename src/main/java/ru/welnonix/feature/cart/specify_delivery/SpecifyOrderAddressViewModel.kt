/*
 * Drives the prompt shown when a cart order still lacks a delivery address or a pickup restaurant.
 * Three selection flags are read once at construction to build a fixed title and cart button
 * state. loadAddresses and onSelectRestaurant log analytics and then send navigation events.
 * loadAddresses picks the address list or the add-address screen from the locally stored
 * addresses. handleResult turns a follow-up screen's outcome into close and cart events, and all
 * events reach the view through observeEvents.
 */
package ru.welnonix.feature.cart.specify_delivery

import analytics.screen.EventSource
import deliveryaddress.GetDeliveryAddressesFromLocalUseCase
import app.rx.IsDeliveryAddressSelectedUseCase
import app.events.EventHub
import eventhub.createSecondaryRelay
import events.EventsProvider
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import app.resources.StringResources
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import restaurant.IsRestaurantSelectedUseCase
import ru.welnonix.R
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.ui.button.cart.CartButtonState
import ru.welnonix.feature.cartV2.analytics.CartAnalyticsLogger
import rx.observeOnMain as observeOnMainSingle
import rx.subscribeOnIo as subscribeOnIoSingle
import state.store.StateHub
import statehub.createStateHub

@HiltViewModel
class SpecifyOrderAddressViewModel @Inject constructor(
    private val resourceManager: StringResources,
    isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    isRestaurantSelectedUseCase: IsRestaurantSelectedUseCase,
    isDeliveryAddressSelectedUseCase: IsDeliveryAddressSelectedUseCase,
    private val getDeliveryAddressesFromLocalUseCase: GetDeliveryAddressesFromLocalUseCase,
    private val cartAnalyticsLogger: CartAnalyticsLogger,
) : DisposingVm<SpecifyOrderAddressState>(), EventsProvider {
    /**
     * Every navigation event this class emits goes through this relay and reaches the view via
     * observeEvents.
     */
    private val eventsHub = createSecondaryRelay(this, EventHub)
    /**
     * Built once at construction from the three flags; nothing in this class changes the state
     * afterwards, so selections made later are not reflected here.
     */
    override val stateHub = run {
        // Each selection flag is read once and shared by the title and the button state
        val isDeliveryOrderType = isDeliveryOrderTypeSelectedUseCase()
        val isRestaurantSelected = isRestaurantSelectedUseCase()
        val isDeliveryAddressSelected = isDeliveryAddressSelectedUseCase()
        createStateHub(
            StateHub,
            SpecifyOrderAddressState(
                createTitle(
                    isDeliveryOrderType,
                    isDeliveryAddressSelected,
                    isRestaurantSelected
                ),
                createButtonState(
                    isDeliveryOrderType,
                    isDeliveryAddressSelected,
                    isRestaurantSelected
                )
            )
        )
    }

    init {
        // Logged once per view model instance, when the prompt is created.
        cartAnalyticsLogger.logAddressSelectPopupView()
    }

    override fun observeEvents() = eventsHub.observe()

    fun loadAddresses() {
        // The same source is logged now and saved, so the later geolocation dialog view event is
        // attributed to this prompt.
        val eventSource = EventSource.CHOOSE_REST_OR_ADDRESS
        cartAnalyticsLogger.logAddressSelectEvent(eventSource)
        cartAnalyticsLogger.saveSourceForGeolocationDialogViewEvent(eventSource)
        // Addresses are read on the IO scheduler and handled on the main thread; only emptiness
        // matters, and a failure is treated like an empty list.
        connect(
            getDeliveryAddressesFromLocalUseCase().subscribeOnIoSingle()
                .observeOnMainSingle()
                .subscribe(::handleAddresses, ::handleError)
        )
    }

    /**
     * No data is loaded here: the source is saved, the selection is logged and the map is opened
     * straight away.
     */
    fun onSelectRestaurant() {
        cartAnalyticsLogger.saveSourceForGeolocationDialogViewEvent(EventSource.CHOOSE_REST_OR_ADDRESS)
        cartAnalyticsLogger.logRestaurantSelectEvent()
        eventsHub.send(SpecifyOrderAddressEvent.ShowRestaurantsMap)
    }

    fun handleResult(result: SpecifyOrderAddressResult) {
        when (result) {
            SpecifyOrderAddressResult.SUCCESS -> {
                // CloseScreen is sent before ShowCartScreen, so observers close this prompt first
                // and then open the cart.
                eventsHub.send(SpecifyOrderAddressEvent.CloseScreen)
                eventsHub.send(SpecifyOrderAddressEvent.ShowCartScreen)
            }
            // An error only closes the prompt; any other result sends nothing.
            SpecifyOrderAddressResult.ERROR -> {
                eventsHub.send(SpecifyOrderAddressEvent.CloseScreen)
            }
            else -> {}
        }
    }

    private fun handleAddresses(addresses: List<*>) {
        if (addresses.isNotEmpty()) {
            eventsHub.send(SpecifyOrderAddressEvent.ShowMyAddressesScreen)
        } else {
            eventsHub.send(SpecifyOrderAddressEvent.ShowAddAddressScreen)
        }
    }

    private fun handleError(throwable: Throwable) {
        // A failed read falls back to the add-address screen, the same as having no addresses; the
        // error itself is dropped.
        eventsHub.send(SpecifyOrderAddressEvent.ShowAddAddressScreen)
    }

    /**
     * Example: delivery with no address gives the address prompt, and pickup with no restaurant
     * gives the restaurant prompt; delivery with an address or pickup with a restaurant gives no
     * prompt text.
     */
    private fun createTitle(
        isDeliveryOrderType: Boolean,
        isDeliveryAddressSelected: Boolean,
        isRestaurantSelected: Boolean
    ) = when {
        (isDeliveryOrderType && !isDeliveryAddressSelected) -> resourceManager.getString(R.string.choose_address_to_receive_order)
        (!isDeliveryOrderType && !isRestaurantSelected) -> resourceManager.getString(R.string.choose_restaurant_to_receive_order)
        else -> ""
    }

    /**
     * Branches mirror createTitle, so the title and the button always match; when neither prompt
     * applies, a new default ResourceButtonState is created.
     */
    private fun createButtonState(
        isDeliveryOrderType: Boolean,
        isDeliveryAddressSelected: Boolean,
        isRestaurantSelected: Boolean
    ) = when {
        (isDeliveryOrderType && !isDeliveryAddressSelected) -> CartButtonState.SelectAddressButtonState
        // Same test as the title's restaurant branch, rewritten by De Morgan: pickup with no
        // restaurant, e.g. delivery false and restaurant false gives SelectRestaurantButtonState.
        !(isDeliveryOrderType || isRestaurantSelected) -> CartButtonState.SelectRestaurantButtonState
        else -> CartButtonState.ResourceButtonState()
    }
}
