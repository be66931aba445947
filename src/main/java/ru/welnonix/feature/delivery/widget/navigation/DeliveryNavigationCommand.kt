package ru.welnonix.feature.delivery.widget.navigation

/**
 * openDelay is the postDelayed delay in milliseconds; the plain commands use 0.
 */
internal sealed class DeliveryNavigationCommand(open val openDelay: Long = 0L) {
    data object RestaurantTab : DeliveryNavigationCommand()

    data object AddAddress : DeliveryNavigationCommand()

    data object PickAddress : DeliveryNavigationCommand()

    data object EditAddress : DeliveryNavigationCommand()

    data class ShowSwitcherPopup(val popupType: PopupType, override val openDelay: Long = 0L) :
        DeliveryNavigationCommand(openDelay)
}
