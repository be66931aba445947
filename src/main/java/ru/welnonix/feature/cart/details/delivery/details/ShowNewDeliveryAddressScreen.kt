package ru.welnonix.feature.cart.details.delivery.details

/**
 * Opens the screen that adds a new delivery address.
 */
data object ShowNewDeliveryAddressScreen : DeliveryAction()
