package ru.welnonix.feature.cartV2.controllers.notification

/**
 * Text of the notification shown at the top of the cart.
 */
data class NotificationData(
    val text: String,
)
