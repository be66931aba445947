/*
 * Turns the popup's choices into location actions. It reports screen opens to analytics, starts
 * location updates, signals that a permission request was answered, and, on askToActivateLocation,
 * listens for resolution statuses and forwards each one to the view. locationSubscription holds
 * that listener: each askToActivateLocation call replaces it, and onDestroy releases it.
 */
package ru.welnonix.feature.delivery.widget.autofill.restaurant

import analytics.AnalyticsCommander
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import ru.welnonix.common.ui.permission.LocationPermissionRequestEventHub
import moxy.InjectViewState
import moxy.MvpPresenter
import app.location.LocationProcessing
import javax.inject.Inject
import events.ScreenOpenedEvent as AnalyticsEvent
import repository.LocationInteractor
import app.state.bus.StateRelay as LocationControlInteractor
import app.state.bus.LocationControlState

@InjectViewState
class AutofillNoAddressDetectedPresenter @Inject constructor(
    private val locationInteractor: LocationInteractor,
    private val analyticsCommander: AnalyticsCommander,
    private val locationControlInteractor: LocationControlInteractor,
    private val locationPermissionRequestEventHub: LocationPermissionRequestEventHub,
) : MvpPresenter<AutofillNoAddressDetectedView>() {

    /**
     * Starts as an empty disposable, so dispose can be called before any subscription exists.
     */
    private var locationSubscription: Disposable = Disposables.empty()

    fun trackScreenOpened() {
        analyticsCommander.sendEvent(AnalyticsEvent())
    }

    fun askToActivateLocation() {
        // The flag is cleared here and set again in requestGoogleApiExceptionResolve for each
        // forwarded status.
        locationInteractor.setGoogleDialogActive(false)
        // Disposing the previous listener first stops repeated calls from forwarding the same
        // status more than once.
        locationSubscription.dispose()
        locationSubscription = locationInteractor.observeResolutionStatuses().subscribe { status -> requestGoogleApiExceptionResolve(status) }
        locationInteractor.startLocationUpdates(true)
    }

    fun startLocationService() {
        // CLOSED is posted before updates start, unlike askToActivateLocation, which posts no
        // state.
        locationControlInteractor.postState(LocationControlState.CLOSED)
        locationInteractor.startLocationUpdates(true)
    }

    fun notifyPermissionRequestHandled() {
        locationPermissionRequestEventHub.emit()
    }

    private fun requestGoogleApiExceptionResolve(status: LocationProcessing.ResolutionStatus) {
        locationInteractor.setGoogleDialogActive(true)
        viewState.requestGoogleApiExceptionResolve(status)
    }

    override fun onDestroy() {
        super.onDestroy()
        locationSubscription.dispose()
    }
}
