package ru.welnonix.util

import android.content.Context
import android.location.Location
import com.google.android.gms.maps.model.LatLng

object LocationUtil {

    /**
     * True when either the GPS or the network provider is on.
     */
    @JvmStatic
    fun isLocationOn(context: Context?): Boolean = DistanceUtils.isLocationEnabled(context)

    @JvmStatic
    fun toLatLng(location: Location?): LatLng? = DistanceUtils.toLatLng(location)
}
