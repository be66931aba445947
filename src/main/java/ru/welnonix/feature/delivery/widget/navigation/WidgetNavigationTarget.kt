package ru.welnonix.feature.delivery.widget.navigation

import ru.welnonix.feature.delivery.widget.DeliveryWidgetRelay

/**
 * Where the delivery widget goes once the user has answered the autofill popup: the saved
 * addresses list, the add address screen, or nowhere (the detected address stays, or the user
 * declined).
 */
sealed class WidgetNavigationTarget(val command: DeliveryNavigationCommand?) {

    data object AddressesAvailable : WidgetNavigationTarget(DeliveryNavigationCommand.PickAddressCommand)

    data object AddressSelected : WidgetNavigationTarget(null)

    data object AddressMissing : WidgetNavigationTarget(DeliveryNavigationCommand.AddAddressCommand)

    data object Cancel : WidgetNavigationTarget(null)
}

/**
 * Sends the command of [target] to the widget; targets without a command change nothing.
 */
fun DeliveryWidgetRelay.navigate(target: WidgetNavigationTarget) {
    target.command?.let { navigate(it) }
}
