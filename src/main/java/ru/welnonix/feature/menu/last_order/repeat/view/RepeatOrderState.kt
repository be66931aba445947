/*
 * Lists the states the repeat-order block can render, with two derived flags that the view uses to
 * choose the title colour and the badge.
 */
package ru.welnonix.feature.menu.last_order.repeat.view

sealed class RepeatOrderState {
    /**
     * False only for Empty2, Unavailable and Shimmer.
     */
    val isHighlighted: Boolean
        get() = ((this is Empty2) || (this is Unavailable) || (this is Shimmer)).not()
    /**
     * False only for PickupInfo and Unavailable, so Unavailable clears both flags.
     */
    val isDeliveryAvailable: Boolean
        get() = ((this is PickupInfo) || (this is Unavailable)).not()

    object Idle : RepeatOrderState()
    object NoInfo : RepeatOrderState()
    object Shimmer : RepeatOrderState()

    data class DeliveryInfo(
        val minimalDeliveryPrice: Int,
        val minDeliveryTime: Int,
        val averageDeliveryTime: Int
    ) : RepeatOrderState()

    object Empty2 : RepeatOrderState()

    data class PickupInfo(
        val openTime: String,
        val closedTime: String
    ) : RepeatOrderState()

    object Unavailable : RepeatOrderState()
}
