/*
 * Registers and removes a Play services geofence around a restaurant so the app is alerted when
 * the device enters or stays there. requestGeofence first checks that a low-power location request
 * can be met. Only if that check succeeds does it derive a circle from the parking zone in
 * computeGeofenceArea and hand it to addGeofence2. Removal and registration both use the broadcast
 * PendingIntent built from the restaurant id, and both are skipped without location permission.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.Context
import app.feature.interactor.GeofenceController
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.Task
import com.google.maps.android.SphericalUtil
import java.util.concurrent.TimeUnit
import permission.HasLocationPermissionUseCase
import ru.welnonix.common.geofence.GmsGeofenceBroadcastReceiver
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.model.api.api_interface.IRestaurant

class GeofenceManager(
    private val context: Context,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase,
) : GeofenceController {

    private var geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(context)

    @SuppressLint("MissingPermission")
    override fun requestGeofence(restaurant: IRestaurant, restaurantId: Long) {
        val mLocationRequest: LocationRequest =
            LocationRequest.create().apply {
                priority = LocationRequest.PRIORITY_LOW_POWER
            }

        val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
            .addLocationRequest(mLocationRequest)

        val client: SettingsClient = LocationServices.getSettingsClient(context)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())

        // If the settings check fails, no geofence is added and nothing is logged.
        task.addOnCompleteListener { taskRes ->
            if (taskRes.isSuccessful) {
                addGeofence2(computeGeofenceArea(restaurant), restaurantId)
            }
        }
    }

    /**
     * Without location permission nothing is removed. Only success is logged; a failed removal
     * goes unreported.
     */
    override fun removeGeofence(restaurantId: Long) {
        if (hasLocationPermissionUseCase.invoke()) {
            geofencingClient.removeGeofences(GmsGeofenceBroadcastReceiver.createPendingIntent(context, restaurantId.toInt()))
                .addOnSuccessListener {
                    Logger.d("removeGeofence - Success")
                }
        }
    }

    /**
     * Returns (radius in metres, centre). With a parking zone, the centre is the middle of its
     * bounding box and the radius is the largest spherical distance from there to any zone point,
     * so every point lies inside the circle. Without a zone the restaurant itself is the centre
     * and the radius stays 0.
     */
    private fun computeGeofenceArea(iRestaurant: IRestaurant): Pair<Float, Coordinates> {
        val restaurantPosition = LatLng(iRestaurant.location.latitude, iRestaurant.location.longitude)
        var geofenceCenter = restaurantPosition
        var geofenceRadius = 0f

        val parkingZone = iRestaurant.parkingZone
        if (!parkingZone.isNullOrEmpty()) {
            val boundsBuilder = LatLngBounds.Builder()
            parkingZone.forEach { coordinate ->
                boundsBuilder.include(LatLng(coordinate.latitude, coordinate.longitude))
            }

            val zoneCoordinates = boundsBuilder.build()
            // This is the midpoint of the bounding box, not an average of the points. A
            // single-point zone centres the circle on that point rather than on the restaurant.
            geofenceCenter = zoneCoordinates.center

            parkingZone.forEach { coordinate ->
                val distanceMeters = SphericalUtil.computeDistanceBetween(
                    geofenceCenter,
                    LatLng(coordinate.latitude, coordinate.longitude)
                ).toFloat()
                if (distanceMeters > geofenceRadius) {
                    geofenceRadius = distanceMeters
                }
            }
        }

        // A missing or very small parking zone gets a wider default radius
        if (geofenceRadius < 30f) {
            // Example: zone points at most 20 m from the centre give 20 < 30, so the radius
            // becomes 300 m, while a 45 m spread keeps 45 m. No zone always ends here with 300 m.
            geofenceRadius = 300f
        }

        return Pair(geofenceRadius, Coordinates(geofenceCenter.latitude, geofenceCenter.longitude))
    }

    /**
     * The single fence is keyed by the restaurant id and fires on entry and after dwelling. It
     * expires after 4 hours and is never built without permission.
     */
    @SuppressLint("MissingPermission")
    private fun addGeofence2(geofence: Pair<Float, Coordinates>, restaurantId: Long) {
        Logger.d("addGeofences for - $restaurantId")

        if (hasLocationPermissionUseCase.invoke()) {
            val builder: Geofence.Builder = Geofence.Builder()
                .setRequestId(restaurantId.toString())
                .setCircularRegion(
                    geofence.second.latitude,
                    geofence.second.longitude,
                    geofence.first
                )
                .setExpirationDuration(EXPIRATION_MILLIS)
                .setLoiteringDelay(LOITERING_DELAY_MS)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_DWELL)

            val geofenceModel: Geofence = builder.build()

            // INITIAL_TRIGGER_ENTER raises an entry alert at once if the device is already inside
            // the circle when the fence is added.
            val geofencingRequest: GeofencingRequest =
                GeofencingRequest.Builder()
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                    .addGeofence(geofenceModel).build()

            val intent = GmsGeofenceBroadcastReceiver.createPendingIntent(context, restaurantId.toInt())

            // Fences on this intent are removed first, and the add runs on completion whether or
            // not the removal succeeded. A repeated request for one restaurant therefore replaces
            // its fence instead of adding a second one.
            geofencingClient.removeGeofences(intent).addOnCompleteListener {
                geofencingClient.addGeofences(geofencingRequest, intent).addOnSuccessListener {
                    Logger.d("addGeofences - Success")
                }.addOnFailureListener {
                    Logger.d("addGeofences - Failure")
                }
            }
        }
    }

    companion object {
        /**
         * 4 hours = 14,400,000 ms, after which the fence expires.
         */
        private val EXPIRATION_MILLIS = TimeUnit.HOURS.toMillis(4)
        /**
         * 30,000 ms, the time the device must stay inside before DWELL fires. It is converted to
         * Int because setLoiteringDelay takes an int.
         */
        private val LOITERING_DELAY_MS = TimeUnit.SECONDS.toMillis(30).toInt()
    }
}
