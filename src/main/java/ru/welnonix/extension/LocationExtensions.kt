package ru.welnonix.extension

import com.google.android.gms.maps.model.LatLng

/**
 * False for the zero point the location code uses while there is no fix, and for values out of
 * range.
 */
val LatLng.isValidCoordinates: Boolean
    get() = !(latitude == 0.0 && longitude == 0.0) && latitude in -90.0..90.0 && longitude in -180.0..180.0
