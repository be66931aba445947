/*
 * Tracks the current profile tab and logs an addresses screen-view event whenever the addresses
 * tab is selected. The event's source tells whether the user came from the general tab.
 */
package ru.welnonix.feature.profile

import app.analytics.address.AddressesScreenViewEvent
import analytics.screen.EventSource
import app.analytics3.AnalyticsLogger
import moxy.InjectViewState
import ru.welnonix.feature.base.BasePresenter
import javax.inject.Inject

@InjectViewState
class ProfilePresenter @Inject constructor(
    private val analytics: AnalyticsLogger
) : BasePresenter<ProfileView>() {

    private var selectedPosition: Int = 0

    override fun attachView(view: ProfileView) {
        super.attachView(view)
    }

    /**
     * Example: moving from tab 0 to tab 1 logs with PROFILE, while moving from 2 to 1 logs with
     * OTHER. Reselecting 1 while already on 1 also logs with OTHER. Unknown positions count as
     * profile_info and are stored as given.
     */
    fun selectTab(position: Int) {
        val tabName = when (position) {
            0 -> "profile_info"
            1 -> "profile_addresses"
            2 -> "profile_cards"
            3 -> "profile_cars"
            else -> "profile_info"
        }

        if (tabName == "profile_addresses") {
            analytics.logScreen(AddressesScreenViewEvent::class,
        if (selectedPosition == 0) {
            EventSource.PROFILE
        } else {
            EventSource.OTHER
        })
        }

        // Updated after logging so that the check above compares against the previous tab.
        selectedPosition = position
    }

    companion object {
        private val TAG: String = ProfilePresenter::class.java.simpleName
    }
}
