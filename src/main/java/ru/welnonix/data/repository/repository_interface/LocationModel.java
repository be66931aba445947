/*
 * Declares the location source the screens use. Of the four default methods, three return
 * isLocationOn and one returns getLocationUpdates, so an implementation only has to provide the
 * abstract members.
 */
package ru.welnonix.data.repository.repository_interface;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

/**
 * The device location for the screens: the last known fix, location updates and the state of the
 * location service.
 */
public interface LocationModel {

    @NonNull
    Single<LatLng> getLastLocation();

    @NonNull
    Observable<LatLng> getLocationUpdates();

    boolean isLocationOn();

    boolean canShowLocationRequest();

    void stopLocationService();

    @NonNull
    LatLng getCurrentCoordinates();

    /**
     * Returns the subject itself rather than an Observable, so callers can both emit resolution
     * callbacks into it and subscribe to it.
     */
    @NonNull
    PublishSubject<ILocationProcessing.ResolutionCallback> getGpsControlObservable();

    @NonNull
    Observable<Boolean> getLocationServiceStateObservable();

    @NonNull
    ILocationProcessing.State getServiceState();

    void setUserRequestedAlready(boolean userRequestedAlready);

    void startLocationService(boolean isHighAccuracy);

    /**
     * Overriding isLocationOn changes this alias and the next two at once.
     */
    default boolean isLocationAvailable() {
        return isLocationOn();
    }

    default boolean isLocationEnabled() {
        return isLocationOn();
    }

    default boolean isGeolocationAvailable() {
        return isLocationOn();
    }

    @NonNull
    default Observable<LatLng> observeCurrentLocation() {
        return getLocationUpdates();
    }
}
