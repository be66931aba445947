/*
 * Tracks the device position through the fused location client and publishes it as Rx streams.
 * startLocationService builds or updates one LocationRequest and checks the device location
 * settings. Only if that check succeeds does it ask for the last known fix and register this
 * object as the update callback. Both the last fix and onLocationResult pass coordinates through
 * processCoordinateUpdate, which drops small moves. A resolvable settings failure is pushed on
 * gpsControlObservable so the UI can show the system dialog, limited by per-priority "already
 * asked" flags. A providers-changed receiver, registered from construction until
 * stopLocationService, restarts the flow when providers change.
 */
package ru.welnonix.data.repository.repository_impl

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmField
import ru.welnonix.data.repository.repository_interface.ILocationProcessing
import ru.welnonix.data.repository.repository_interface.ILocationProcessing.ResolutionCallback
import ru.welnonix.util.DistanceUtils
import ru.welnonix.util.Logger2
import ru.welnonix.util.PermissionUtils

class LocationProcessing(private val mContext: Context): LocationCallback(), ILocationProcessing {

    /**
     * Sticky: it is only ever OR-ed with the requested accuracy in startLocationService. Once high
     * accuracy was asked for, provider changes and switchToActiveMode restart in high accuracy,
     * even after switchToPowerSaveMode ran.
     */
    private var isHighAccuracyEnabled = false    //флажок, взводится после первого запроса точного режима
    /**
     * These two flags are set by setUserRequestedAlready for the priority of the current request.
     * The settings failure listener reads them to decide whether to show the resolution dialog
     * again.
     */
    private var isPermissionForHighAccuracyRequestedAlready = false
    private var isPermissionForLowAccuracyRequestedAlready = false
    private var isLocationServiceStatusUp = false   //флажок, показывающий, что сервис геолокации был запущен (получено разрешение пользователя, настройки проверены)

    /**
     * PublishSubject: only observers subscribed at the moment of a settings failure receive the
     * ResolvableSettingsAction; nothing is replayed later.
     */
    override val gpsControlObservable: PublishSubject<ResolutionCallback> = PublishSubject.create()
    /**
     * Has no seed value, so subscribers get nothing until the first fix passes
     * processCoordinateUpdate; after that a new subscriber gets the latest emitted position at
     * once.
     */
    private val currentLatLngObservable: BehaviorSubject<LatLng> = BehaviorSubject.create()
    private val currentLocationState: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Within this class it is only ever set to WAIT or NO_PERMISSION. WAIT is set on each
     * permitted start and when the service goes from up to down.
     */
    override var serviceState: ILocationProcessing.State = ILocationProcessing.State.WAIT
        private set
    override var currentCoordinates: LatLng = DEFAULT_LOCATION
        private set
    override val currentCoordinatesObservable: Observable<LatLng>
        get() = currentLatLngObservable
    override val locationServiceStateObservable: Observable<Boolean>
        get() = currentLocationState

    /**
     * Lets the very first fix through processCoordinateUpdate whatever its distance from
     * DEFAULT_LOCATION.
     */
    private var isFirstLocationUpdate = true

    /**
     * Created once, then changed in place by createLocationSettings. It stays null until the first
     * permitted start, so setUserRequestedAlready and the settings check do nothing before then.
     */
    private var mLocationRequest: LocationRequest? = null
    /**
     * Assigned only in activateLocationService, so stopLocationService removes updates only after
     * activation has been tried.
     */
    private var mFusedLocationClient: FusedLocationProviderClient? = null

    private val gpsStatusReceiver : BroadcastReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            if(intent.action!!.matches("android.location.PROVIDERS_CHANGED".toRegex())){
                Logger2.log(TAG, "Location provider status changed")
                // Restarts with the sticky accuracy flag, so a provider toggle by the user re-runs
                // the settings check and, if it passes, re-activates updates.
                startLocationService(isHighAccuracyEnabled)
            }
        }
    }

    /**
     * Guards register and unregister. Repeated starts don't register twice, and stop doesn't
     * unregister a receiver that isn't registered, which Context.unregisterReceiver rejects with
     * an IllegalArgumentException.
     */
    private var isReceiverRegistered = false

    init{
        currentLocationState.onNext(false) //первое состояние после создания всегда - выключено
        mContext.registerReceiver(gpsStatusReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        isReceiverRegistered = true
    }

    /*********************** Public *******************************/

    override fun setUserRequestedAlready(requestedAlready: Boolean){
        // Ignored before the first permitted start. Otherwise only the flag for the current
        // priority changes: after a low-power start, only
        // isPermissionForLowAccuracyRequestedAlready is set.
        if(mLocationRequest != null){
            if(mLocationRequest!!.priority == LocationRequest.PRIORITY_HIGH_ACCURACY){
                isPermissionForHighAccuracyRequestedAlready = requestedAlready
            }else{
                isPermissionForLowAccuracyRequestedAlready = requestedAlready
            }
        }
    }

    override fun startLocationService(isHighAccuracy: Boolean){
        Logger2.log(TAG, "Attempt (re)start service with isHighAccuracy=$isHighAccuracy")
        // Re-registers the receiver after a stopLocationService, so start and stop can alternate.
        if(!isReceiverRegistered){
            mContext.registerReceiver(gpsStatusReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
            isReceiverRegistered = true
        }
        // Without location permission nothing is requested: only serviceState changes, and both Rx
        // streams keep their last values.
        if(PermissionUtils.hasLocationPermission(mContext)){
            serviceState = ILocationProcessing.State.WAIT
            createLocationSettings(isHighAccuracy)
            checkSettingsAndActivateServiceOnSuccess()  //Если настройки будут валидны - сервис запустится в коллбеке
            isHighAccuracyEnabled = isHighAccuracyEnabled || isHighAccuracy

        }else{
            serviceState = ILocationProcessing.State.NO_PERMISSION
        }
    }

    override fun switchToActiveMode(){
        startLocationService(isHighAccuracyEnabled)
    }

    override fun switchToPowerSaveMode(){
        //Если сервис был остановлен, запускать его не нужно
        if(isLocationServiceStatusUp){
            // Low power reuses the same request object. isHighAccuracyEnabled keeps its value, so
            // switchToActiveMode can go back to high accuracy.
            startLocationService(false)
        }
    }

    override fun stopLocationService(){
        // Updates and the provider receiver stop. isLocationServiceStatusUp and serviceState keep
        // their values.
        if(isReceiverRegistered){
            mContext.unregisterReceiver(gpsStatusReceiver)
            isReceiverRegistered = false
        }
        // The update callback is this object. The cached request, the flags and the client are
        // kept, so startLocationService can resume later.
        mFusedLocationClient?.removeLocationUpdates(this)
    }

    /*********************** Private ******************************/

    private fun checkSettingsAndActivateServiceOnSuccess() {
        if(mLocationRequest == null)
            return

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(mLocationRequest!!)
        builder.setAlwaysShow(true)
        val client = LocationServices.getSettingsClient(mContext)
        val task = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener(object: OnSuccessListener<LocationSettingsResponse> {
            override fun onSuccess(locationSettingsResponse: LocationSettingsResponse?) {
                //Если дошли сюда - настройки удовлетворены, пользователь разрешил.
                activateLocationService()
            }
        })
        task.addOnFailureListener(object: OnFailureListener{
            override fun onFailure(e: Exception) {
                Logger2.log(TAG, "LocationSettingsRequest failed")
                // A non-resolvable failure is only logged: no dialog is shown and the state values
                // stay as they were.
                if(e is ResolvableApiException){
                    //Если настройки не разрешены, юзеру будет открыто окно для допуска, но только в тех случаях, если он этого еще не делал.
                    val notifyUser = if(!isPermissionForHighAccuracyRequestedAlready && mLocationRequest!!.priority == LocationRequest.PRIORITY_HIGH_ACCURACY){
                        true
                    }else if(isPermissionForLowAccuracyRequestedAlready){
                        false
                    }else{
                        mLocationRequest!!.priority == LocationRequest.PRIORITY_LOW_POWER
                    }
                    if(notifyUser){
                        gpsControlObservable.onNext(ResolvableSettingsAction(e))
                    }
                    setLocationServiceStatusDown()
                    serviceState = ILocationProcessing.State.NO_PERMISSION
                }
            }
        })
    }

    private fun createLocationSettings(isHighAccuracy: Boolean) {
        // Reused across restarts, so the priority flags set by setUserRequestedAlready always
        // refer to the latest request.
        if(mLocationRequest == null){
            mLocationRequest = LocationRequest.create()
        }

        Logger2.log(TAG, "Create Location settings")
        mLocationRequest!!.priority = if(isHighAccuracy) LocationRequest.PRIORITY_HIGH_ACCURACY else LocationRequest.PRIORITY_LOW_POWER
        // High accuracy asks for updates every 15 s, low power every 5 min (see the companion
        // constants).
        mLocationRequest!!.interval = if(isHighAccuracy) HIGH_ACCURACY_UPDATE_INTERVAL_MS else LOW_ACCURACY_UPDATE_INTERVAL_MS
    }

    @SuppressLint("MissingPermission")
    private fun activateLocationService() {
        // Marks the service up only when a non-null last fix arrives. A null last location leaves
        // the state to onLocationResult.
        val client = LocationServices.getFusedLocationProviderClient(mContext)
        try {
            Logger2.log(TAG, "Try to activate location service")
            //Получаем сразу последние известные координаты
            client.lastLocation.addOnSuccessListener(object: OnSuccessListener<Location> {
                override fun onSuccess(location: Location?) {
                    if (location != null) {
                        val latlng = LatLng(location.latitude, location.longitude)
                        processCoordinateUpdate(latlng)
                        Logger2.log(TAG, "getLastLocation response: "+latlng)
                        setLocationServiceStatusUp()
                    }
                }
            })
            Logger2.log(TAG, "Try to register update listener")
            // Registers this object as the LocationCallback, so later fixes arrive in
            // onLocationResult.
            client.requestLocationUpdates(mLocationRequest!!, this, null)
        }catch (ex: SecurityException){
            setLocationServiceStatusDown()
            serviceState = ILocationProcessing.State.NO_PERMISSION
            Logger2.logError(TAG+" Service activation failed", ex)
        }
        // Assigned even when activation threw, so stopLocationService still calls
        // removeLocationUpdates on it.
        mFusedLocationClient = client
    }

    private fun processCoordinateUpdate(latlng: LatLng) {
        // After the first fix, a point passes only if DistanceUtils.distanceBetween from the last
        // emitted point is at least 100. Example: from point A, a fix 60 away is dropped and
        // currentCoordinates stays A. The next fix is again compared with A and passes once its
        // distance from A reaches 100.
        if(isFirstLocationUpdate || DistanceUtils.distanceBetween(currentCoordinates, latlng) >= DEFAULT_UPDATE_DISTANCE_METER){
            isFirstLocationUpdate = false
            currentCoordinates = latlng
            currentLatLngObservable.onNext(currentCoordinates)
        }
    }

    private fun setLocationServiceStatusDown(){
        // Only a real transition emits false. When it was up, serviceState is reset to WAIT, so
        // callers that report NO_PERMISSION set it after this call.
        if(isLocationServiceStatusUp){
            isLocationServiceStatusUp = false
            currentLocationState.onNext(false)
            serviceState = ILocationProcessing.State.WAIT
        }
        Logger2.log(TAG, "setLocationServiceStatusDown")
    }

    private fun setLocationServiceStatusUp(){
        // Emits true only on the change from down to up, so repeated fixes don't flood
        // locationServiceStateObservable.
        if(!isLocationServiceStatusUp){
            isLocationServiceStatusUp = true
            currentLocationState.onNext(true)
        }
        Logger2.log(TAG, "setLocationServiceStatusUp")
    }

    /*********************** Callback on location updates ******************************/

    override fun onLocationResult(locationResult: LocationResult) {
        var latlng: LatLng? = null
        // Keeps the last non-null location of the batch; earlier ones are discarded.
        for(location in locationResult.locations){
            if(location != null){
                latlng = LatLng(location.latitude, location.longitude)
            }
        }
        if(latlng != null){
            Logger2.log(TAG, "onLocationResult response: "+latlng)
            processCoordinateUpdate(latlng)
            setLocationServiceStatusUp()
        }else{
            // A batch without a usable location is treated as lost access. State goes down first,
            // and NO_PERMISSION is set afterwards because the down call may reset serviceState to
            // WAIT.
            setLocationServiceStatusDown()
            serviceState = ILocationProcessing.State.NO_PERMISSION
        }
    }

    companion object {
        @JvmField
        val DEFAULT_LOCATION = LatLng(0.0, 0.0)
        private val HIGH_ACCURACY_UPDATE_INTERVAL_MS = TimeUnit.SECONDS.toMillis(15)
        private val LOW_ACCURACY_UPDATE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5)
        private const val DEFAULT_UPDATE_DISTANCE_METER = 100
        private val TAG = "LocationProcessing"
    }

}
