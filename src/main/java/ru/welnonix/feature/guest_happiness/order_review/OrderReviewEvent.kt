/*
 * Defines the one-off events an order review screen can receive.
 */
package ru.welnonix.feature.guest_happiness.order_review

import events.ViewEvent

sealed class OrderReviewEvent : ViewEvent {
    object Empty : OrderReviewEvent()

    object ShowSuccessSnack : OrderReviewEvent()
}
