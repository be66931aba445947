/*
 * Holds a map coordinate together with a float zoom level as one value.
 */
package ru.welnonix.feature.delivery.address.edit

import ru.welnonix.domain.model.address.Coordinates

data class CameraLocationWithZoom(
    val location: Coordinates,
    val zoom: Float,
)
