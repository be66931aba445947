/*
 * Drives a dialog that asks the user to turn on or allow location. It posts OPENED to the state
 * relay when the view first attaches and CLOSED when the view reports it closed. openPopup records
 * the tab and logs an analytics event. A permission request takes one of two paths, chosen by the
 * mode flag: the view shows the system permission prompt, or requestLocation marks location as
 * required and closes the dialog with OK once location is on.
 */
package ru.welnonix.feature.common.location

import android.content.Context
import analytics.screen.EventSource
import app.analytics3.AnalyticsLogger
import app.location.GeoUtils
import app.location.LocationProcessing
import app.resources.StringResources
import app.state.bus.LocationControlState
import app.state.bus.StateRelay
import repository.LocationInteractor
import moxy.InjectViewState
import permission.HasLocationPermissionUseCase
import ru.welnonix.R
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import analytics.screen.screen
import javax.inject.Inject

@InjectViewState
class LocationControlPresenter @Inject constructor(
    private val context: Context,
    private val locationInteractor: LocationInteractor,
    private val resourceManager: StringResources,
    private val analytics: AnalyticsLogger,
    private val locationControlInteractor: StateRelay,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase
) : BasePresenter<LocationControlView>() {

    private var selectedTab: TabPosition? = null
    /**
     * Set through setGoogleDialogMode. When true, onPermissionRequested runs requestLocation
     * instead of asking the view for the system prompt.
     */
    private var googleDialogMode = false

    // With permission granted but location off, waits for a resolvable Google API error to show its dialog
    private fun requestLocation() {
        val isLocationEnabled = GeoUtils.isLocationEnabled(context)

        // Without permission, location is not marked as required, and only the enabled check below
        // runs.
        if (hasLocationPermissionUseCase()) {
            if (!isLocationEnabled) {
                // Clears the active flag before subscribing. onGoogleApiException sets it to true
                // again when a resolution status arrives.
                locationInteractor.setGoogleDialogActive(false)
                connect(locationInteractor.observeResolutionStatuses().subscribe {
                    onGoogleApiException(it)
                })
            }
            locationInteractor.setLocationRequired(true)
        }

        // This check does not depend on permission, so location that is already on closes the
        // dialog with OK in either case.
        if (isLocationEnabled) {
            viewState.closeDialogWithOkResult()
        }
    }

    /**
     * Hands the status to the view to resolve, then marks the Google dialog as active.
     */
    private fun onGoogleApiException(resolutionStatus: LocationProcessing.ResolutionStatus) {
        viewState.requestGoogleApiExceptionResolve(resolutionStatus)
        locationInteractor.setGoogleDialogActive(true)
    }

    private fun logOpenPopupEvent(source: EventSource, popupTitle: String) {
        analytics.logEvent(
            OpenPopupEvent(
                source = source,
                text = popupTitle
            )
        )
    }

    /**
     * When eventSource is null, the source of the logged event is taken from the tab's screen.
     */
    fun openPopup(tabPosition: TabPosition, eventSource: EventSource?) {
        selectedTab = tabPosition
        logOpenPopupEvent(
            source = eventSource ?: tabPosition.screen,
            popupTitle = resourceManager.getString(R.string.loc_you_need_to_select_location)
        )
    }

    fun onOkClicked() {
        locationInteractor.setLocationRequired(true)
        viewState.closeDialogWithOkResult()
    }

    fun onPermissionRequested() {
        if (googleDialogMode) {
            requestLocation()
        } else {
            viewState.showSystemPermissionRequest()
        }
    }

    /**
     * Pairs with the OPENED post in onFirstViewAttach, so relay listeners see the dialog open and
     * close.
     */
    fun onClosed() {
        locationControlInteractor.postState(LocationControlState.CLOSED)
    }

    fun onRetry() {
        requestLocation()
    }

    fun setGoogleDialogMode(isGoogleDialogMode: Boolean) {
        googleDialogMode = isGoogleDialogMode
    }

    fun setBottomPadding(padding: Int) {
        locationInteractor.setBottomPadding(padding)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        locationControlInteractor.postState(LocationControlState.OPENED)
    }
}
