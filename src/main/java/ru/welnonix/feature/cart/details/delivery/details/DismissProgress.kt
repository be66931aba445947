package ru.welnonix.feature.cart.details.delivery.details

/**
 * Removes the loader shown by [ShowProgress].
 */
data object DismissProgress : DeliveryAction()
