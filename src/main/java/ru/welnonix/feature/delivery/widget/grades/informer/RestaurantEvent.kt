package ru.welnonix.feature.delivery.widget.grades.informer

import events.ViewEvent

/**
 * Pickup from a restaurant was chosen: delivery grades no longer apply.
 */
data object RestaurantEvent : ViewEvent
