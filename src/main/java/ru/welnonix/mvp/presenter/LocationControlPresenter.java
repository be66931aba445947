/*
 * Drives a location dialog. The view reports taps and dialog results, and the presenter checks GPS
 * and permission state, starts the location service, and tells the view to close, cancel or ask
 * for permission. In Google-dialog mode, OK rechecks state at once. Otherwise OK shows the system
 * permission request, and the recheck waits for onSystemPermissionDialogClosed. The dialog opening
 * and each tap are logged under one popup name, with the source screen added after onCreatedFrom.
 */
package ru.welnonix.mvp.presenter;

import javax.inject.Inject;

import moxy.InjectViewState;

import ru.welnonix.App;
import ru.welnonix.data.repository.repository_interface.ILocationProcessing;
import ru.welnonix.data.repository.repository_interface.LocationModel;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent;
import ru.welnonix.model.analytics.analytics_impl.event.TapButtonEvent;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsEvent;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.base.BasePresenter;
import ru.welnonix.mvp.view.LocationControlMvpView;
import ru.welnonix.util.DistanceUtils;
import ru.welnonix.util.PermissionUtils;

@InjectViewState
public class LocationControlPresenter extends BasePresenter<LocationControlMvpView> {
    @Inject
    LocationModel locationModel;
    @Inject
    ResourceManager resourceManager;
    @Inject
    PrefsRepository prefsRepository;
    @Inject
    IAnalyticsCommander analytics;

    /**
     * Stays null until onCreatedFrom. While null, events carry no screen. Any value other than 0,
     * for example 2, is logged as promo.
     */
    private Integer fromTabPosition;

    /**
     * Chooses the path onOkClick takes. It is false until setIsGoogleDialogMode is called.
     */
    private boolean isGoogleDialogMode;

    /**
     * Keeps the GPS control subscription to one per presenter. The subscription is added to
     * getDisposables, so it ends with them.
     */
    private boolean isGpsControlSubscribed;

    public LocationControlPresenter() {
        // The @Inject fields are null until this call returns, so no method may use them earlier.
        App.getAppComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }

    /**
     * Hands each emitted resolution callback to the view, then marks the request as made.
     * checkLocationEnabledState resets that flag to false whenever GPS is found off with
     * permission granted.
     */
    private void requestGoogleApiResolve(ILocationProcessing.ResolutionCallback status) throws Exception {
        getViewState().requestGoogleApiExceptionResolve(status);
        locationModel.setUserRequestedAlready(true);
    }

    private void checkLocationEnabledState() {
        boolean isGpsEnabled = DistanceUtils.isLocationEnabled(resourceManager.getContext());
        boolean isPermissionGranted = PermissionUtils.hasLocationPermission(resourceManager.getContext());

        // Permission granted
        if (isPermissionGranted) {
            // My Location control if GPS disable and permission granted
            if (!isGpsEnabled) {
                locationModel.setUserRequestedAlready(false);

                // The first call with GPS off and permission granted subscribes to the GPS control
                // stream; later calls reuse that subscription.
                if (!isGpsControlSubscribed) {
                    isGpsControlSubscribed = true;
                    getDisposables().add(locationModel.getGpsControlObservable().subscribe(this::requestGoogleApiResolve));
                }
            }

            // My Location
            locationModel.startLocationService(true);
        }

        // Checked even when permission is missing. With GPS on and permission denied, the dialog
        // still closes with an OK result and the location service is not started.
        if (isGpsEnabled) {
            getViewState().closeDialogWithOkResult();
        }
    }

    public void onOkClick() {
        if (isGoogleDialogMode) {
            // Any case run self check
            checkLocationEnabledState();
        } else {
            // Request system permission dialog
            getViewState().showSystemPermissionRequest();
        }

        // Logged after the view call, so a view that throws skips this event.
        logResult("ВКЛЮЧИТЬ");
    }

    public void onCancelClick() {
        logResult("ОТМЕНА");

        getViewState().cancelLocationDialog();
    }

    public void onSystemPermissionDialogClosed() {
        checkLocationEnabledState();
    }

    public void onLocationResolveResult() {
        // Starts the location service without rechecking permission or GPS.
        locationModel.startLocationService(true);

        getViewState().closeDialogWithOkResult();
    }

    public void setDoNotDisturbMoreByLocation(boolean doNotDisturb) {
        prefsRepository.setDoNotDisturbMoreByLocation(doNotDisturb);
    }

    private void logResult(String result) {
        TapButtonEvent tapButtonEvent = new TapButtonEvent(result);
        // dont_notify_me is on when canShowLocationRequest is false, and off when it is true.
        tapButtonEvent.put("dont_notify_me", prefsRepository.canShowLocationRequest() ? "off" : "on");
        logToAnalytics(tapButtonEvent);
    }

    public void onCreatedFrom(Integer fromTabPosition) {
        this.fromTabPosition = fromTabPosition;

        logToAnalytics(new AnalyticsEvent("open_popup"));
    }

    private void logToAnalytics(IAnalyticsEvent event) {
        if (fromTabPosition != null) {
            //0 - restaurants
            //1 - promo
            event.screen(fromTabPosition == 0 ? "restaurants" : "promo");
        }
        event.popup("location_service_off");

        analytics.logEvent(event);
    }

    public void setIsGoogleDialogMode(boolean isGoogleDialogMode) {
        this.isGoogleDialogMode = isGoogleDialogMode;
    }
}
