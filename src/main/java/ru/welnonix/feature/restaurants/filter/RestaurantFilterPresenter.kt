/*
 * Moxy presenter for the restaurant filter screen that reads and saves filters through
 * UserSettingsInteractor and sends filter analytics through AnalyticsTracker. The open, close and
 * clear events each take a snapshot of the stored filters from getFilters at the moment they are
 * logged, tagged with the restaurants section. clearFilters is the only method that issues a
 * command to the view state.
 */
package ru.welnonix.feature.restaurants.filter

import analyticsevents.FilterAnalyticsEvent
import trackingevents.ClearFiltersEvent
import moxy.InjectViewState
import ru.welnonix.common.analytics.withSection
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.common.analytics.event.restaurant.RestaurantFiltersAddEvent
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor
import ru.welnonix.feature.base.BasePresenter

@InjectViewState
class RestaurantFilterPresenter(
    private val userSettingsInteractor: UserSettingsInteractor,
    private val analytics: AnalyticsTracker
) : BasePresenter<RestaurantFilterView>() {

    companion object {
        private val TAG = RestaurantFilterPresenter::class.java.simpleName
    }

    override fun attachView(view: RestaurantFilterView) {
        super.attachView(view)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
    }

    override fun detachView(view: RestaurantFilterView) {
        super.detachView(view)
    }

    fun getFilters(): RestaurantFilters {
        return userSettingsInteractor.getRestaurantFilters()
    }

    fun trackFiltersAdded(
        nearestIsChecked: Boolean,
        openNowIsChecked: Boolean,
        deliveryIsChecked: Boolean,
        wifiIsChecked: Boolean,
        kingDriveIsChecked: Boolean,
        childrenPartyIsChecked: Boolean,
        childrenRoomIsChecked: Boolean,
        breakfastIsChecked: Boolean,
        parkingIsChecked: Boolean,
        tableIsChecked: Boolean,
    ) {
        // Sends to trackEvent, unlike the FilterAnalyticsEvent methods, which use logEvent. The
        // arguments go to the event constructor by position, so their order must match its
        // parameters.
        analytics.trackEvent(
            RestaurantFiltersAddEvent(
                nearestIsChecked,
                openNowIsChecked,
                deliveryIsChecked,
                wifiIsChecked,
                kingDriveIsChecked,
                parkingIsChecked,
                tableIsChecked,
                childrenPartyIsChecked,
                childrenRoomIsChecked,
                breakfastIsChecked,
            )
        )
    }


    fun trackFiltersOpen() {
        analytics.logEvent(
            FilterAnalyticsEvent("filters_open", getFilters()).withSection("restaurants")
        )
    }

    fun trackFiltersClose() {
        analytics.logEvent(
            FilterAnalyticsEvent("filters_close", getFilters()).withSection("restaurants")
        )
    }

    /**
     * Both arguments are nullable but asserted with !!, so a null filterName or list throws
     * NullPointerException before anything is logged.
     */
    fun trackFilterEvent(filterName: String?, list: RestaurantFilters?) {
        analytics.logEvent(
            FilterAnalyticsEvent(filterName!!, list!!).withSection("restaurants")
        )
    }

    fun onFiltersNotChanged() {

    }

    fun clearFilters() {
        // The view is told to clear first. The logged snapshot then comes from getFilters, which
        // returns whatever the settings hold at that moment.
        viewState.clearRestaurantFilters()
        analytics.logEvent(FilterAnalyticsEvent("filters_clear", getFilters()).withSection("restaurants"))
        analytics.trackEvent(ClearFiltersEvent())
    }

    fun saveFilters(filters: RestaurantFilters?) {
        // A null argument throws NullPointerException here instead of reaching the interactor.
        userSettingsInteractor.saveRestaurantFilters(filters!!)
    }
}
