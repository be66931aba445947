package ru.welnonix.common.location

import android.location.Location
import ru.welnonix.domain.model.address.Coordinates

/**
 * Latitude and longitude of a fix; null when there is no fix.
 */
fun Location?.toCoordinates(): Coordinates? = this?.let { Coordinates(it.latitude, it.longitude) }
