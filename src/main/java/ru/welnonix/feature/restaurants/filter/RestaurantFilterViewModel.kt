/*
 * Keeps the restaurant filter toggles in the state hub and syncs them with UserSettingsInteractor,
 * which holds the stored filters. On first creation the stored filters are copied into state and
 * an open event is tracked. A tap on a filter title only flips a flag in state. onApply instead
 * receives every flag from the caller, then logs, saves, notifies the interactor and closes.
 * onClearClick resets to a default RestaurantFilters, persists it and closes without the close
 * analytics, and each close reaches the view as a Close event on the relay.
 */
package ru.welnonix.feature.restaurants.filter

import filteranalytics.FiltersCleared
import state.store.StateHub
import statehub.StateHubImpl
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import javax.inject.Inject
import ru.welnonix.common.analytics.AnalyticsEventBuilder
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.common.analytics.event.restaurant.RestaurantFiltersAddEvent
import ru.welnonix.common.foundation.vm.BaseViewModelWithLifecycleAware
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor
import analyticsevents.FilterEvent

@HiltViewModel
class RestaurantFilterViewModel @Inject constructor(
    private val userSettingsInteractor: UserSettingsInteractor,
    private val analytics: AnalyticsTracker,
) : BaseViewModelWithLifecycleAware<RestaurantFilterState>() {

    /**
     * Close events go through a PublishRelay, which drops anything emitted while no one observes.
     */
    private val events: PublishRelay<RestaurantFilterEvent> = PublishRelay.create()

    /**
     * Starts from a default RestaurantFilters until onFirstCreated replaces it with the stored
     * filters.
     */
    override val stateHub: StateHub<RestaurantFilterState> = StateHubImpl(
        initialState = RestaurantFilterState()
    )

    override fun onFirstCreated() {
        super.onFirstCreated()
        // Filters are restored before the open event is tracked, though the event reads the
        // interactor itself rather than state.
        restoreFilters()
        trackFiltersOpen()
    }

    private fun trackFiltersOpen() {
        val filters = currentFilters()
        analytics.track(AnalyticsEventBuilder.withScreen(FilterEvent("filters_open", filters), "restaurants"))
    }

    private fun restoreFilters() {
        changeState { withFilters(currentFilters()) }
    }

    /**
     * Clearing writes state first, then persists and notifies through updateFilters, then closes
     * by emitting Close directly instead of through close(), so no filters_close event is sent.
     */
    private fun clearFilters() {
        val cleared = RestaurantFilters()
        changeState { withFilters(cleared) }
        updateFilters(cleared)
        events.accept(RestaurantFilterEvent.Close)
    }

    /**
     * Read from the interactor on every call, so it gives the stored filters, which may differ
     * from unsaved toggles held in state.
     */
    private fun currentFilters(): RestaurantFilters = userSettingsInteractor.restaurantFilters

    // Toggles the filter whose list title matches filterName
    private fun applyFilter(filterName: String): RestaurantFilters {
        // Matching is exact on the escaped titles. Any other name returns state.filters unchanged,
        // and no title maps to parkingIsChecked or tableIsChecked, which change only through
        // onApply. Each branch copies state.filters with one flag negated, so a second tap on the
        // same title restores it.
        return when (filterName) {
            "\u0414\u0415\u0422\u0421\u041a\u0410\u042f \u041a\u041e\u041c\u041d\u0410\u0422\u0410" -> state.filters.copy(
                childrenRoomIsChecked = !state.filters.childrenRoomIsChecked
            )

            "\u0411\u041b\u0418\u0416\u0410\u0419\u0428\u0418\u0419 \u0420\u0415\u0421\u0422\u041e\u0420\u0410\u041d" -> {
                state.filters.copy(
                    nearestIsChecked = !state.filters.nearestIsChecked
                )
            }

            "\u041e\u0422\u041a\u0420\u042b\u0422\u041e \u0421\u0415\u0419\u0427\u0410\u0421" -> state.filters.copy(
                openNowIsChecked = !state.filters.openNowIsChecked
            )

            "\u0417\u0410\u0412\u0422\u0420\u0410\u041a\u0418" -> state.filters.copy(
                breakfastIsChecked = !state.filters.breakfastIsChecked
            )

            "\u0414\u0415\u0421\u0422\u041a\u0418\u0415 \u041f\u0420\u0410\u0417\u0414\u041d\u0418\u041a\u0418" -> state.filters.copy(
                childrenPartyIsChecked = !state.filters.childrenPartyIsChecked
            )

            "\u0415\u0421\u0422\u042c \u0414\u041e\u0421\u0422\u0410\u0412\u041a\u0410" -> state.filters.copy(
                deliveryIsChecked = !state.filters.deliveryIsChecked
            )

            "\u041a\u0418\u041d\u0413 \u0414\u0420\u0410\u0419\u0412" -> state.filters.copy(
                kingDriveIsChecked = !state.filters.kingDriveIsChecked
            )

            "\u0411\u0415\u0421\u041f\u041b\u0410\u0422\u041d\u042b\u0419 Wi-Fi" -> state.filters.copy(
                wifiIsChecked = !state.filters.wifiIsChecked
            )

            else -> state.filters
        }
    }

    private fun updateFilters(filters: RestaurantFilters) {
        // Both clear and apply go through here, so every filter change saved by this class is also
        // passed to onFiltersUpdate.
        persistFilters(filters)
        userSettingsInteractor.onFiltersUpdate(filters)
    }

    private fun persistFilters(filters: RestaurantFilters) {
        saveFilters(filters)
    }

    private fun saveAndClose(filters: RestaurantFilters) {
        updateFilters(filters)
        close()
    }

    fun onApply(
        nearestIsChecked: Boolean,
        openNowIsChecked: Boolean,
        deliveryIsChecked: Boolean,
        wifiIsChecked: Boolean,
        kingDriveIsChecked: Boolean,
        childrenPartyIsChecked: Boolean,
        childrenRoomIsChecked: Boolean,
        breakfastIsChecked: Boolean,
        parkingIsChecked: Boolean,
        tableIsChecked: Boolean
    ) {
        // The new filters come entirely from the arguments, not from state.filters, so toggles
        // made through onFilterClick count only if the caller passes them back.
        val newFilters = RestaurantFilters(
            nearestIsChecked = nearestIsChecked,
            openNowIsChecked = openNowIsChecked,
            deliveryIsChecked = deliveryIsChecked,
            wifiIsChecked = wifiIsChecked,
            kingDriveIsChecked = kingDriveIsChecked,
            childrenPartyIsChecked = childrenPartyIsChecked,
            childrenRoomIsChecked = childrenRoomIsChecked,
            breakfastIsChecked = breakfastIsChecked,
            parkingIsChecked = parkingIsChecked,
            tableIsChecked = tableIsChecked
        )
        // The add event is logged before saving and carries all ten flags of the new filters.
        trackAdd(newFilters)
        saveAndClose(newFilters)
    }

    fun close() {
        // The close event carries currentFilters(), read from the interactor, not the screen
        // state.
        analytics.track(AnalyticsEventBuilder.withScreen(FilterEvent("filters_close", currentFilters()), "restaurants"))
        events.accept(RestaurantFilterEvent.Close)
    }

    fun observeEvents(): Observable<RestaurantFilterEvent> = events.hide()

    fun onFilterClick(filterName: String) {
        // The event records state.filters from before the toggle below is applied, with the tapped
        // title as its name.
        analytics.track(AnalyticsEventBuilder.withScreen(FilterEvent(filterName, state.filters), "restaurants"))
        changeState { withFilters(applyFilter(filterName)) }
    }

    fun onClearClick() {
        // Tracked before clearFilters runs, so the event carries the stored filters from before
        // the reset.
        analytics.track(AnalyticsEventBuilder.withScreen(FilterEvent("filters_clear", currentFilters()), "restaurants"))
        analytics.log(FiltersCleared())
        clearFilters()
    }

    private fun saveFilters(filters: RestaurantFilters) {
        userSettingsInteractor.saveFilters(filters)
    }

    private fun trackAdd(filters: RestaurantFilters) {
        analytics.log(
            RestaurantFiltersAddEvent(
                nearest = filters.nearestIsChecked,
                openNow = filters.openNowIsChecked,
                delivery = filters.deliveryIsChecked,
                wifi = filters.wifiIsChecked,
                kingDrive = filters.kingDriveIsChecked,
                parking = filters.parkingIsChecked,
                table = filters.tableIsChecked,
                childrenParty = filters.childrenPartyIsChecked,
                childrenRoom = filters.childrenRoomIsChecked,
                breakfast = filters.breakfastIsChecked,
            )
        )
    }
}
