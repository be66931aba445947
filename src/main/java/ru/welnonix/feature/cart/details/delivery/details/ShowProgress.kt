package ru.welnonix.feature.cart.details.delivery.details

/**
 * Covers the step with the loader while an address is being added automatically.
 */
data object ShowProgress : DeliveryAction()
