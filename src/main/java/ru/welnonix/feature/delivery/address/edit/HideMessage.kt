package ru.welnonix.feature.delivery.address.edit

/**
 * Closes the message currently shown on the screen, if any.
 */
object HideMessage : AddressEditAction()
