package ru.welnonix.feature.cart.details.delivery.details

import event.ViewEvent

/**
 * Sealed, so a when over delivery actions can be exhaustive.
 */
sealed class DeliveryAction : ViewEvent
