package ru.welnonix.feature.cart.details.delivery.details

import events.ViewEvent

/**
 * Sealed, so a when over delivery actions can be exhaustive.
 */
sealed class DeliveryAction : ViewEvent
