package ru.welnonix.feature.delivery.courier

import events.ViewEvent

/**
 * One-off commands of the courier map screen to its map.
 */
sealed interface CourierMapEvent : ViewEvent

/**
 * Frames the delivery address alone, without the courier.
 */
data object ShowDeliveryAddress : CourierMapEvent

/**
 * Frames the restaurant, the courier and the delivery address together.
 */
data object ShowRoute : CourierMapEvent

data object ClearCourierObjects : CourierMapEvent

data object ClearOtherOrdersObjects : CourierMapEvent
