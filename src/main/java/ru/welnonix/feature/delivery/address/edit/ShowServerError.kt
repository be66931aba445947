package ru.welnonix.feature.delivery.address.edit

/**
 * The server refused to save the address.
 */
object ShowServerError : AddressEditAction()
