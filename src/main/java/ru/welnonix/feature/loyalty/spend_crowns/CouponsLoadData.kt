/*
 * Settings for one coupon load: swipe-refresh trigger and signed-in state.
 */
package ru.welnonix.feature.loyalty.spend_crowns

data class CouponsLoadData(
    val isSwipeRefresh: Boolean = false,
    val isAuthorized: Boolean
)
