/*
 * Tracks the device position through the Huawei fused location service and publishes it as Rx
 * streams. startLocationService builds or retunes one LocationRequest and checks the system
 * location settings. On success, activateLocationService reads the last known location and
 * subscribes this object as the update callback. Every fix passes through processCoordinateUpdate,
 * which filters by distance before emitting. Up/down transitions go to a BehaviorSubject, and
 * resolvable settings failures go through a PublishSubject unless setUserRequestedAlready marked
 * that accuracy level as asked. A provider-change receiver, registered from construction until
 * stopLocationService, restarts the flow with the highest accuracy ever requested.
 */
package ru.welnonix.huawei

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location

import com.google.android.gms.maps.model.LatLng
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.common.ResolvableApiException
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest
import com.huawei.hms.location.LocationSettingsResponse

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import ru.welnonix.data.repository.repository_impl.LocationProcessing
import ru.welnonix.data.repository.repository_interface.ILocationProcessing
import ru.welnonix.util.DistanceUtils
import ru.welnonix.util.PermissionUtils
import ru.welnonix.util.Logger2

/**
 * Тонкая обертка над реализацией сервиса геолокации от Huawei.
 * Пытается выдавать актуальные данные.
 */

class HuaweiLocationProcessing(private val context: Context) : LocationCallback(), ILocationProcessing {
    companion object {
        /**
         * The update intervals work out to 15 s = 15000 ms for high accuracy and 5 min = 300000 ms
         * for low power; DEFAULT_UPDATE_DISTANCE_METER (100) is the threshold used by
         * processCoordinateUpdate.
         */
        private val HIGH_ACCURACY_UPDATE_INTERVAL_MS = TimeUnit.SECONDS.toMillis(15)
        private val LOW_ACCURACY_UPDATE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5)
        const val DEFAULT_UPDATE_DISTANCE_METER = 100
        const val TAG = "HuaweiLocationProcessing"
    }

    /**
     * Set to WAIT when a start begins and to NO_PERMISSION on failures;
     * setLocationServiceStatusDown also resets it to WAIT, so the settings-failure and
     * empty-result paths assign NO_PERMISSION after calling it to keep it from being overwritten.
     */
    override var serviceState: ILocationProcessing.State = ILocationProcessing.State.WAIT
    /**
     * Replays the latest up/down flag to new subscribers; init seeds it with false, so subscribers
     * get a value even before any start.
     */
    private val currentLocationState = BehaviorSubject.create<Boolean>()

    /**
     * A PublishSubject does not replay, so a resolution emitted while nobody is subscribed is
     * lost.
     */
    private val mGpsControlObservable = PublishSubject.create<ILocationProcessing.ResolutionCallback>()
    /**
     * Holds no value until the first accepted coordinate, then replays the latest accepted one.
     */
    private val currentLatLngObservable = BehaviorSubject.create<LatLng>()

    /**
     * Lets the very first coordinate bypass the distance filter, since mCurrentLatLng still holds
     * the default location at that point.
     */
    private var isFirstLocationUpdate = true

    /** Местоположение, полученное от сервиса геолокации. */
    private var mCurrentLatLng: LatLng = LocationProcessing.DEFAULT_LOCATION

    /** Клиент службы геолокации. */
    private var mFusedLocationClient: FusedLocationProviderClient? = null

    /** Параметры запроса службы обновления местоположения. */
    private var mLocationRequest: LocationRequest? = null

    /** Признак того, что можно принимать информацию о координатах. */
    private var mIsLocationStarted: Boolean = false

    // Предлагались ли пользователю настройки геолокации для низкой и для высокой точности
    private var isPermissionForLowAccuracyRequestedAlready = false
    /**
     * These flags are changed only through setUserRequestedAlready; they decide whether a settings
     * failure emits a resolution.
     */
    private var isPermissionForHighAccuracyRequestedAlready = false

    // Запрашивалась ли когда-либо геолокация с высокой точностью
    private var isHighAccuracyEnabled = false

    // Зарегистрирован ли приёмник изменений провайдеров геолокации
    private var isReceiverRegistered = false

    /**
     * Any provider change restarts the service with isHighAccuracyEnabled and runs the settings
     * check again, so switching location back on resumes updates without caller action when
     * permission is held.
     */
    private val gpsStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action!!.matches("android.location.PROVIDERS_CHANGED".toRegex())) {
                Logger2.debug(TAG, "Location provider status changed")
                startLocationService(isHighAccuracyEnabled)
            }
        }
    }

    /**
     * Активировать сервис на получение местоположения.
     */
    private fun activateLocationService() {
        // The client is fetched anew on each activation and stored at the end even if registration
        // threw, so stopLocationService can still call removeLocationUpdates on it.
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        try {
            Logger2.debug(TAG, "Try to activate location service")
            val lastLocation = fusedLocationProviderClient.lastLocation
            // A cached location, if any, goes through the same distance filter and marks the
            // service up before the first live fix; a null result is ignored.
            lastLocation.addOnSuccessListener(object : OnSuccessListener<Location?> {
                override fun onSuccess(location: Location?) {
                    if (location != null) {
                        val latLng = LatLng(location.latitude, location.longitude)
                        processCoordinateUpdate(latLng)
                        Logger2.debug(TAG, "getLastLocation response: $latLng")
                        setLocationServiceStatusUp()
                    }
                }
            })


            Logger2.debug(TAG, "Try to register update listener")
            // This object is itself the LocationCallback, so live fixes arrive in
            // onLocationResult.
            fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, this, null)
        } catch (exception: SecurityException) {
            serviceState = ILocationProcessing.State.NO_PERMISSION
            setLocationServiceStatusDown()
            Logger2.error(TAG + " Service activation failed", exception)
        }
        mFusedLocationClient = fusedLocationProviderClient
    }

    /**
     * Проверить системные настройки служб определения местоположения на возможность
     * старта сервиса геолокации (если ошибки - предложить дать разрешение,
     * иначе - спровоцировать загрузку данных).
     */
    private fun checkSettingsAndActivateServiceOnSuccess() {
        // 3. Проверка разрешений, принятие решения, открытие/закрытие доступа
        val locationRequest = this.mLocationRequest
        // Without a request nothing happens; startLocationService, the only caller, builds one
        // with createLocationSettings first.
        if (locationRequest != null) {
            val builder = LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)
                    .setAlwaysShow(true)
            val client = LocationServices.getSettingsClient(context)
            // Success leads to activateLocationService; a failure is acted on only when it is a
            // ResolvableApiException, and any other error is just logged.
            val task = client.checkLocationSettings(builder.build())
            task.addOnSuccessListener(object : OnSuccessListener<LocationSettingsResponse?> {
                override fun onSuccess(locationSettingsResponse: LocationSettingsResponse?) {
                    activateLocationService()
                }
            })
            task.addOnFailureListener(object : OnFailureListener {
                override fun onFailure(e: Exception?) {
                    Logger2.debug(TAG, "LocationSettingsRequest failed")
                    if (e is ResolvableApiException) {
                        // Информация о запросе настроек для высокой (PRIORITY_HIGH_ACCURACY) и низкой (PRIORITY_LOW_POWER)
                        // точности хранится отдельно: настройки предлагаются, только если для текущей точности их ещё не запрашивали.
                        if (!isPermissionForHighAccuracyRequestedAlready && locationRequest.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                                || !isPermissionForLowAccuracyRequestedAlready && locationRequest.priority == LocationRequest.PRIORITY_LOW_POWER) {
                            // Because && binds tighter than ||, the test is per priority: for
                            // example, a HIGH_ACCURACY request emits while the high flag is false,
                            // whatever the low flag holds.
                            mGpsControlObservable.onNext(LocationResolutionAction(e))
                        }
                        // The service is marked down whether or not a resolution was emitted.
                        setLocationServiceStatusDown()
                        serviceState = ILocationProcessing.State.NO_PERMISSION
                    }
                }
            })
        }
    }

    /**
     * Спроектировать параметры запроса геолокации.
     */
    private fun createLocationSettings(isHighAccuracy: Boolean) {
        // The same LocationRequest object is reused and mutated on every start, so a later call
        // also changes the priority read by a settings check still pending from an earlier start.
        if (null == mLocationRequest) {
            mLocationRequest = LocationRequest.create()
        }
        Logger2.debug(TAG, "Create Location settings")
        // 2. Конструкция параметров обновления местоположения
        mLocationRequest!!.priority = if (isHighAccuracy) LocationRequest.PRIORITY_HIGH_ACCURACY else LocationRequest.PRIORITY_LOW_POWER
        val updateMillis = if (isHighAccuracy) HIGH_ACCURACY_UPDATE_INTERVAL_MS else LOW_ACCURACY_UPDATE_INTERVAL_MS
        mLocationRequest!!.interval = updateMillis
    }

    /**
     * Метод определения состояния активации сервиса геолокации.
     *
     * @return сервис геолокации запущен
     */
    private fun isLocationServiceStatusUp(): Boolean {
        return mIsLocationStarted
    }

    /**
     * Полученные новые данные координат необходимо отфильтровать по расстоянию,
     * установить текущего координаты пользователя и разослать событие по обсерверам.
     */
    private fun processCoordinateUpdate(coordinate: LatLng) {
        // Кроме первого обновления, смена координат происходит, если пришедшие координаты
        // удалены не меньше заданной величины от текущих
        if (isFirstLocationUpdate || DistanceUtils.distance(mCurrentLatLng, coordinate) >= DEFAULT_UPDATE_DISTANCE_METER) {
            // This branch is reached on the first fix or when the distance is at least 100. For
            // example, a fix at distance 60 is dropped and mCurrentLatLng stays; a fix at 150
            // replaces it and is emitted.
            isFirstLocationUpdate = false
            mCurrentLatLng = coordinate
            currentLatLngObservable.onNext(coordinate)
        }
    }

    /**
     * Признак того, что сервис на получение местоположения более недоступен.
     */
    private fun setLocationServiceStatusDown() {
        // Emits only on a true-to-false transition, so repeated failures do not flood observers;
        // serviceState is reset to WAIT only then.
        if (mIsLocationStarted) {
            mIsLocationStarted = false
            currentLocationState.onNext(false)
            serviceState = ILocationProcessing.State.WAIT
        }

        Logger2.debug(TAG, "setLocationServiceStatusDown")
    }

    /**
     * Признак того, что сервис на получение местоположения готов к работе.
     */
    private fun setLocationServiceStatusUp() {
        // Emits only on a false-to-true transition, and unlike going down it leaves serviceState
        // untouched.
        if (!mIsLocationStarted) {
            mIsLocationStarted =true
            currentLocationState.onNext(true)
        }
        Logger2.debug(TAG, "setLocationServiceStatusUp")
    }


    /**
     * Returns LocationProcessing.DEFAULT_LOCATION until the first fix is accepted.
     */
    override val currentCoordinates: LatLng
        get() = mCurrentLatLng

    override val currentCoordinatesObservable: Observable<LatLng>
        get() = currentLatLngObservable

    override val gpsControlObservable: PublishSubject<ILocationProcessing.ResolutionCallback>
        get() = mGpsControlObservable

    override val locationServiceStateObservable: Observable<Boolean>
        get() = currentLocationState

    override fun onLocationResult(locationResult: LocationResult) {
        var latLng: LatLng? = null
        // The last non-null entry wins: for [A, null, B], B is used, while an empty list or all
        // nulls leaves latLng null.
        for (location in locationResult.locations) {
            if (null != location) {
                latLng = LatLng(location.latitude, location.longitude)
            }
        }
        if (null != latLng) {
            Logger2.debug(TAG, "onLocationResult response: $latLng")
            processCoordinateUpdate(latLng)
            setLocationServiceStatusUp()
        } else {
            // A result with no usable fix is treated as lost permission; NO_PERMISSION is set
            // after going down so the WAIT reset does not overwrite it.
            setLocationServiceStatusDown()
            serviceState = ILocationProcessing.State.NO_PERMISSION
        }
    }

    override fun setUserRequestedAlready(requestedAlready: Boolean) {
        // Ignored until a request exists; any priority other than HIGH_ACCURACY updates the
        // low-accuracy flag.
        val mLocationRequest = this.mLocationRequest ?: return
        if (mLocationRequest.priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            isPermissionForHighAccuracyRequestedAlready = requestedAlready
        } else {
            isPermissionForLowAccuracyRequestedAlready = requestedAlready
        }
    }

    override fun startLocationService(isHighAccuracy: Boolean) {
        Logger2.debug(TAG, "Attempt (re)start service with isHighAccuracy=$isHighAccuracy")
        // Re-registers the receiver after stopLocationService removed it; the flag keeps it from
        // being registered twice.
        if (!isReceiverRegistered) {
            context.registerReceiver(gpsStatusReceiver, IntentFilter("android.location.PROVIDERS_CHANGED"))
            isReceiverRegistered = true
        }
        // Without permission only serviceState changes; the receiver stays registered, so a later
        // provider change retries the start.
        if (PermissionUtils.hasLocationPermission(context)) {
            serviceState = ILocationProcessing.State.WAIT
            createLocationSettings(isHighAccuracy)
            checkSettingsAndActivateServiceOnSuccess()
            // Sticky: once any start asked for high accuracy, the receiver restart and
            // switchToActiveMode keep using it, and a false argument never clears it.
            isHighAccuracyEnabled = isHighAccuracyEnabled || isHighAccuracy
        } else {
            serviceState = ILocationProcessing.State.NO_PERMISSION
        }
    }

    override fun stopLocationService() {
        // The update subscription and the provider receiver are removed. The client stays in
        // place.
        if (isReceiverRegistered) {
            context.unregisterReceiver(gpsStatusReceiver)
            isReceiverRegistered = false
        }
        // Null only if activation never ran, for example when permission was missing or the
        // settings check failed.
        if (null != mFusedLocationClient) {
            mFusedLocationClient!!.removeLocationUpdates(this)
        }
    }

    override fun switchToActiveMode() {
        startLocationService(isHighAccuracyEnabled)
    }

    override fun switchToPowerSaveMode() {
        // Only lowers accuracy while fixes are flowing, leaving a down service alone;
        // isHighAccuracyEnabled is kept, so switchToActiveMode can restore high accuracy later.
        if (isLocationServiceStatusUp()) {
            startLocationService(false)
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so gpsStatusReceiver is already built here;
     * the receiver is active from construction, before any start call.
     */
    init {
        currentLocationState.onNext(false)
        context.registerReceiver(gpsStatusReceiver, IntentFilter("android.location.PROVIDERS_CHANGED"))
        isReceiverRegistered = true
    }
}
