package app.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import ru.welnonix.domain.model.address.Coordinates

object GeoUtils {

    /**
     * True when either the GPS or the network provider is on.
     */
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    fun isLocationOn(context: Context): Boolean = isLocationEnabled(context)

    /**
     * Distance in meters along the earth's surface; an unknown point is infinitely far away.
     */
    @JvmStatic
    fun distanceBetween(from: Coordinates?, to: Coordinates?): Float {
        if (from == null || to == null) return Float.MAX_VALUE
        val results = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results)
        return results[0]
    }

    /**
     * Distance in meters from the point at [latitude], [longitude] to [to].
     */
    fun distanceBetween(latitude: Double, longitude: Double, to: Coordinates?): Float =
        distanceBetween(Coordinates(latitude, longitude), to)
}
