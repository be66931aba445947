/*
 * Lists the delivery navigation steps the executor can run. openDelay is the number of
 * milliseconds passed to postDelayed, and it is zero except for a popup command that sets its own.
 */
package ru.welnonix.feature.delivery.widget.navigation

sealed class DeliveryNavigationCommand(open val openDelay: Long = 0L) {
    data object RestaurantTabCommand : DeliveryNavigationCommand()

    data object AddAddressCommand : DeliveryNavigationCommand()

    data object PickAddressCommand : DeliveryNavigationCommand()

    data object EditAddressCommand : DeliveryNavigationCommand()

    data class ShowSwitcherPopupCommand(val popupType: PopupType, override val openDelay: Long = 0L) :
        DeliveryNavigationCommand(openDelay)
}
