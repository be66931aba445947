package ru.welnonix.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.maps.model.LatLng
import kotlin.math.roundToInt

/**
 * Distances between map points, location settings and the location permission answer.
 */
object DistanceUtils {

    private val FOREGROUND_LOCATION_PERMISSIONS = setOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    private const val BACKGROUND_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION"

    /**
     * Distance in meters along the earth's surface; an unknown point is infinitely far away.
     */
    @JvmStatic
    fun distance(from: LatLng?, to: LatLng?): Float {
        if (from == null || to == null) return Float.MAX_VALUE
        return distance(from.latitude, from.longitude, to)
    }

    @JvmStatic
    fun distance(latitude: Double, longitude: Double, to: LatLng?): Float {
        if (to == null) return Float.MAX_VALUE
        val results = FloatArray(1)
        Location.distanceBetween(latitude, longitude, to.latitude, to.longitude, results)
        return results[0]
    }

    @JvmStatic
    fun distanceBetween(from: LatLng?, to: LatLng?): Float = distance(from, to)

    /**
     * Whole meters, as distances are stored and sent.
     */
    @JvmStatic
    fun roundToInt(distance: Float): Int = distance.roundToInt()

    @JvmStatic
    fun roundToInt(distance: Double): Int = distance.roundToInt()

    @JvmStatic
    fun toLatLng(location: Location?): LatLng? = location?.let { LatLng(it.latitude, it.longitude) }

    /**
     * True when either the GPS or the network provider is on.
     */
    @JvmStatic
    fun isLocationEnabled(context: Context?): Boolean {
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    @JvmStatic
    fun isLocationServiceEnabled(context: Context?): Boolean = isLocationEnabled(context)

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean = PermissionUtils.hasLocationPermission(context)

    /**
     * Sorts the answer to a location request: all granted, some granted, or none.
     */
    @JvmStatic
    fun handleLocationPermissionResult(
        permissions: Array<out String>,
        grantResults: IntArray,
        callback: PermissionResultCallback
    ) {
        val granted = grantResults.count { it == PackageManager.PERMISSION_GRANTED }
        when {
            granted == 0 -> callback.onDenied()
            granted == grantResults.size -> callback.onGranted()
            else -> callback.onGrantedPartially()
        }
    }

    /**
     * Background location, when asked for and granted, is reported apart from the foreground
     * grant; with neither granted the request counts as denied.
     */
    @JvmStatic
    fun handlePermissionResult(
        permissions: Array<out String>,
        grantResults: IntArray,
        listener: PermissionResultListener
    ) {
        val granted = permissions.filterIndexed { index, _ ->
            grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED
        }
        when {
            BACKGROUND_LOCATION_PERMISSION in granted -> listener.onGrantedBackground()
            granted.any { it in FOREGROUND_LOCATION_PERMISSIONS } -> listener.onGranted()
            else -> listener.onDenied()
        }
    }
}
