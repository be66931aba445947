/*
 * Drives the restaurant filters screen. On creation it loads the saved filters from the user
 * settings interactor into the screen state. toggleFilter flips single flags in that state by
 * their on-screen label, without saving. submitFilters builds a filters value from ten flags, logs
 * it to analytics, saves it through the interactor and emits CloseScreenEvent. clearFilters resets
 * both state and storage to defaults and also closes; the view receives these events through
 * observeEvents.
 */
package ru.welnonix.feature.restaurants.filter

import app.analytics3.AnalyticsLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import analyticsevents.FiltersCloseEvent
import eventflow.EventFlow
import app.events.EventHub
import eventhub.createEventHub as eventHub
import ru.welnonix.common.analytics.event.restaurant.RestaurantFiltersAddEvent
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor
import state.store.StateHub
import statehub.createStateHub
import events.EventsProvider

@HiltViewModel
class RestaurantFiltersViewModel @Inject constructor(
    private val userSettingsInteractor: UserSettingsInteractor,
    private val analytics: AnalyticsLogger,
) :
    DisposingVm<RestaurantFiltersState>(),
    EventsProvider {

    override val stateHub = createStateHub(this, StateHub, RestaurantFiltersState())
    /**
     * Event hub behind observeEvents; the close event reaches the view through it.
     */
    private val events: EventHub = eventHub(this, this, EventHub)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so stateHub and
     * events already exist when initState runs.
     */
    init {
        initState()
    }

    private fun initState() {
        changeState {
            it.withFilters(fetchFilters())
        }
    }

    /**
     * Unlike toggleFilter, this never changes the screen state: it only logs, saves and closes.
     */
    fun submitFilters(
        isNearest: Boolean,
        isOpen: Boolean,
        isDelivery: Boolean,
        isWifi: Boolean,
        isKingDrive: Boolean,
        isChildrenParty: Boolean,
        isChildrenRoom: Boolean,
        isBreakfast: Boolean,
        isParking: Boolean,
        isTable: Boolean,
    ) {
        // Positional arguments fill the first ten fields, so isRestaurant and isDeliveryByDefault
        // are always false here, whatever was stored before.
        val restaurantFilters = RestaurantFilters(
            isNearest,
            isOpen,
            isDelivery,
            isWifi,
            isKingDrive,
            isChildrenParty,
            isChildrenRoom,
            isBreakfast,
            isParking,
            isTable,
        )
        // Analytics gets the exact submitted values before anything is saved.
        trackFilters(restaurantFilters)
        applyFilters(restaurantFilters)
    }

    private fun applyFilters(filters: RestaurantFilters) {
        updateFilters(filters)
        sendCloseEvent()
    }

    fun sendCloseEvent() {
        events.send(RestaurantFiltersEvent.CloseScreenEvent)
    }

    /**
     * Changes only the in-memory state; nothing is saved until submitFilters or clearFilters runs.
     * For example, the breakfasts label with isBreakfast false yields a copy with it true; parking
     * and table have no label, so they can't be toggled this way.
     */
    fun toggleFilter(filterName: String) {
        changeState { it.withFilters(toggleFilterValue(filterName)) }
    }

    private fun trackFilters(restaurantFilters: RestaurantFilters) {
        analytics.logOrder(
            RestaurantFiltersAddEvent(
                nearestRestaurantChecked = restaurantFilters.isNearest,
                openNowChecked = restaurantFilters.isOpen,
                deliveryAvailableChecked = restaurantFilters.isDelivery,
                freeWifiChecked = restaurantFilters.isWifi,
                kingAutoChecked = restaurantFilters.isKingDrive,
                takeToParkingChecked = restaurantFilters.isParking,
                servingTableChecked = restaurantFilters.isTable,
                childrenHolidaysChecked = restaurantFilters.isChildrenParty,
                childrenRoomChecked = restaurantFilters.isChildrenRoom,
                breakfastsChecked = restaurantFilters.isBreakfast,
            ),
        )
    }

    /**
     * Resets state and storage to all-off defaults, so the next load starts clean; the close event
     * is sent last, after saving.
     */
    fun clearFilters() {
        analytics.logOrder(FiltersCloseEvent())
        changeState { it.withFilters(RestaurantFilters()) }
        updateFilters(RestaurantFilters())
        events.send(RestaurantFiltersEvent.CloseScreenEvent)
    }

    // Filter names are the labels shown on screen; an unknown name leaves the filters unchanged.
    private fun toggleFilterValue(filterName: String): RestaurantFilters = when (filterName) {
        "ЗАВТРАКИ" -> state.filters.copy(isBreakfast = !state.filters.isBreakfast)
        "БЛИЖАЙШИЙ РЕСТОРАН" -> state.filters.copy(isNearest = !state.filters.isNearest)
        "ОТКРЫТО СЕЙЧАС" -> state.filters.copy(isOpen = !state.filters.isOpen)
        "ДЕСТКИЕ ПРАЗДНИКИ" -> state.filters.copy(isChildrenParty = !state.filters.isChildrenParty)
        "ДЕТСКАЯ КОМНАТА" -> state.filters.copy(isChildrenRoom = !state.filters.isChildrenRoom)
        "ЕСТЬ ДОСТАВКА" -> state.filters.copy(isDelivery = !state.filters.isDelivery)
        "КИНГ ДРАЙВ" -> state.filters.copy(isKingDrive = !state.filters.isKingDrive)
        "БЕСПЛАТНЫЙ Wi-Fi" -> state.filters.copy(isWifi = !state.filters.isWifi)
        else -> state.filters
    }

    private fun updateFilters(restaurantFilters: RestaurantFilters) {
        // Saves first, then hands the same value to the interactor's update callback.
        saveFilters(restaurantFilters)
        userSettingsInteractor.onFiltersUpdate(restaurantFilters)
    }

    /**
     * Called only from initState, so the state reflects storage as it was at creation.
     */
    private fun fetchFilters(): RestaurantFilters = userSettingsInteractor.getRestaurantFilters()

    private fun saveFilters(filters: RestaurantFilters) {
        userSettingsInteractor.saveFilters(filters)
    }

    override fun observeEvents(): EventFlow = events.observe()
}
