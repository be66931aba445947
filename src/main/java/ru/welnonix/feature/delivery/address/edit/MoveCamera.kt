package ru.welnonix.feature.delivery.address.edit

/**
 * Moves the camera to the address being shown.
 */
data class MoveCamera(
    val position: CameraLocationWithZoom,
) : AddressEditAction()
