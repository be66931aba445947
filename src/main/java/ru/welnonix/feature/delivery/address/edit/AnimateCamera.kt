package ru.welnonix.feature.delivery.address.edit

/**
 * Moves the camera to the user's location.
 */
data class AnimateCamera(
    val position: CameraLocationWithZoom,
) : AddressEditAction()
