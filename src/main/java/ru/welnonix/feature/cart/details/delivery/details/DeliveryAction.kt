package ru.welnonix.feature.cart.details.delivery.details

import events.ViewEvent

/**
 * Base of the one-off actions the delivery step sends to its screen; ShowEditDeliveryAddressScreen
 * is declared in Java, so the hierarchy stays open.
 */
abstract class DeliveryAction : ViewEvent
