package ru.welnonix.feature.delivery.address.edit

/**
 * Hides the loader shown by [ShowLoading].
 */
object HideLoading : AddressEditAction()
