@file:JvmName("CoordinatesMapper")

package ru.welnonix.util

import com.yandex.mapkit.geometry.Point
import ru.welnonix.domain.model.address.Coordinates

/**
 * The same place as a map point.
 */
fun Coordinates.toPoint(): Point = Point(latitude, longitude)
