/*
 * Declares the contract for a location service that callers start, stop and switch between active
 * and power-save modes, exposing its state, the latest coordinates, and streams of coordinates,
 * on/off changes and GPS resolution requests.
 */
package ru.welnonix.data.repository.repository_interface

import android.app.Activity
import android.content.IntentSender

import com.google.android.gms.maps.model.LatLng

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

interface ILocationProcessing {

    enum class State {
        NO_PERMISSION,
        WAIT,
        READY
    }

    interface ResolutionCallback {
        @Throws(IntentSender.SendIntentException::class)
        fun resolve(activity: Activity, requestCode: Int)
    }

    val serviceState: State

    val currentCoordinates: LatLng

    val currentCoordinatesObservable: Observable<LatLng>

    /**
     * Being a PublishSubject, it delivers to a subscriber only the requests emitted after that
     * subscriber attaches.
     */
    val gpsControlObservable: PublishSubject<ResolutionCallback>

    val locationServiceStateObservable: Observable<Boolean>

    fun startLocationService(allowGpsControl: Boolean)

    fun stopLocationService()

    fun switchToActiveMode()

    fun switchToPowerSaveMode()

    fun setUserRequestedAlready(userRequestedAlready: Boolean)

}
