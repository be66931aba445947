package ru.welnonix.feature.delivery.widget.autofill.restaurant

import analytics.AnalyticsCommander
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import locationpermission.LocationPermissionRequestEventHub
import moxy.InjectViewState
import moxy.MvpPresenter
import location.LocationSettings
import ru.welnonix.common.analytics.event.AnalyticsEvent
import interactor.LocationInteractor
import locationcontrol.LocationControlInteractor
import locationcontrol.LocationControlState

@InjectViewState
class AutofillNoAddressDetectedPresenter (
    private val locationInteractor: LocationInteractor,
    private val analyticsCommander: AnalyticsCommander,
    private val locationControlInteractor: LocationControlInteractor,
    private val locationPermissionRequestEventHub: LocationPermissionRequestEventHub,
) : MvpPresenter<AutofillNoAddressDetectedView>() {

    private var locationSubscription: Disposable = Disposables.empty()

    fun trackScreenOpened() {
        analyticsCommander.sendEvent(AnalyticsEvent())
    }

    fun askToActivateLocation() {
        // Reset before subscribing. It becomes true only when a settings status arrives and is
        // forwarded to the view.
        locationInteractor.setResolvingLocationSettings(false)
        locationSubscription = locationInteractor.observeLocationSettingsStatus().subscribe { status -> requestGoogleApiExceptionResolve(status) }
        locationInteractor.requestLocation(true)
    }

    fun startLocationService() {
        // Location control is set to CLOSED before location is requested.
        locationControlInteractor.setState(LocationControlState.CLOSED)
        locationInteractor.requestLocation(true)
    }

    fun notifyPermissionRequestHandled() {
        // Emitted after any permission result, not only a granted one.
        locationPermissionRequestEventHub.emit()
    }

    private fun requestGoogleApiExceptionResolve(status: LocationSettings.Status) {
        locationInteractor.setResolvingLocationSettings(true)
        viewState.requestGoogleApiExceptionResolve(status)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Starts as Disposables.empty(), so this works even if askToActivateLocation never ran.
        locationSubscription.dispose()
    }
}
