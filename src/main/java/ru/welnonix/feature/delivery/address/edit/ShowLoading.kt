package ru.welnonix.feature.delivery.address.edit

/**
 * Shows the loader over the address popup.
 */
object ShowLoading : AddressEditAction()
