/*
 * Registers a circular geofence around a restaurant's parking zone for an order and removes it
 * again by order id. trackOrderForRestaurant first checks the device location settings with a
 * low-power request, and only if that check succeeds does it size the circle and register it.
 * calculateGeofenceParams derives the center and radius, and createTracker builds the geofence
 * with a broadcast PendingIntent keyed by the order id. removeGeofenceFor rebuilds that same
 * PendingIntent from the id, so the id conversion must match in both places.
 */
package ru.welnonix.mvp.model.model_impl

import android.annotation.SuppressLint
import android.content.Context

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil

import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.mvp.model.model_interface.GeofencesModel
import ru.welnonix.receiver.GeofenceBroadcastReceiver
import ru.welnonix.util.DistanceUtils

/**
 * The geofencing client is created once per instance from the supplied context, and every add and
 * remove goes through it.
 */
class RestaurantGeofenceImpl(private val context: Context) : GeofencesModel {

    private var geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(context)

    // Centers the geofence on the parking zone and uses its farthest point as the radius
    private fun calculateGeofenceParams(restaurant: IRestaurant): Pair<Float, LatLng> {
        // The restaurant's own location is the center unless a non-empty parking zone replaces it
        // with its bounds center.
        var circleCenter = restaurant.location
        var maxDistance = restaurant.parkingZone.let {
            if (it.isNullOrEmpty()) {
                0F
            } else {

                val boundsBuilder = LatLngBounds.Builder()
                restaurant.parkingZone.forEach {
                    boundsBuilder.include(it)
                }
                circleCenter = boundsBuilder.build().center

                // Each point's distance is rounded to whole meters. For example, a farthest point
                // at 20.4 m becomes 20, which is under the 30 m minimum and is replaced by 300 m.
                restaurant.parkingZone.map {
                    SphericalUtil.computeDistanceBetween(circleCenter, it).roundToInt().toFloat()
                }.max() ?: 0F
            }
        }

        // An empty or missing zone gives 0 here, so it also falls back to the default radius
        // around the restaurant location.
        if (maxDistance < MINIMAL_RADIUS_IN_METERS) {
            maxDistance = DEFAULT_RADIUS_IN_METERS
        }

        return Pair(maxDistance, circleCenter)
    }

    @SuppressLint("MissingPermission")
    private fun createTracker(params: Pair<Float /* radius */, LatLng /* center */>, orderId: Long) {
        if (DistanceUtils.isLocationEnabled(context)) {

            // The order id becomes the geofence request id. Enter and dwell are reported, and
            // dwell fires only after 30 seconds inside. The fence lapses after four hours.
            val geofence = Geofence.Builder()
                    .setRequestId(orderId.toString())
                    .setCircularRegion(params.second.latitude, params.second.longitude, params.first)
                    .setExpirationDuration(EXPIRATION_IN_MILLISECONDS)
                    .setLoiteringDelay(LOITERING_IN_MILLISECONDS)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_DWELL)
                    .build()

            // INITIAL_TRIGGER_ENTER makes the fence report at once if the device is already inside
            // when it is added.
            val geofenceRequest = GeofencingRequest.Builder()
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                    .addGeofence(geofence)
                    .build()

            val pendingIntent = GeofenceBroadcastReceiver.generateIntent(context, orderId.toInt())
            // Any geofence already registered with this order's intent is removed first. The add
            // runs in the complete listener, so it happens whether or not the removal succeeded.
            geofencingClient.removeGeofences(pendingIntent)
                    .addOnCompleteListener {
                        geofencingClient.addGeofences(geofenceRequest, pendingIntent)
                                .addOnSuccessListener {
                                }
                                .addOnFailureListener {
                                }
                    }
        }
    }

    override fun removeGeofenceFor(index: Long) {
        if (DistanceUtils.isLocationEnabled(context)) {
            // The Long index is narrowed with toInt exactly as in createTracker, so that it
            // produces the same PendingIntent that was registered.
            geofencingClient.removeGeofences(GeofenceBroadcastReceiver.generateIntent(context, index.toInt()))
                    .addOnSuccessListener {
                    }
        }
    }

    override fun trackOrderForRestaurant(restaurant: IRestaurant, orderId: Long) {

        val locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_LOW_POWER)

        val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)

        val client: SettingsClient = LocationServices.getSettingsClient(context)
        // If the settings check fails, no geofence is created and nothing is reported to the
        // caller.
        client.checkLocationSettings(builder.build()).addOnCompleteListener {task ->
            if(task.isSuccessful) {
                createTracker(calculateGeofenceParams(restaurant), orderId)
            }
        }
    }


    companion object {
        /**
         * Radii below this are treated as too small and replaced by the default.
         */
        const val MINIMAL_RADIUS_IN_METERS: Float = 30F
        const val DEFAULT_RADIUS_IN_METERS: Float = 300F

        private val EXPIRATION_IN_MILLISECONDS: Long = TimeUnit.HOURS.toMillis(4)
        private val LOITERING_IN_MILLISECONDS: Int = TimeUnit.SECONDS.toMillis(30).toInt()
    }
}
