package deliverynavigation

import ru.welnonix.feature.delivery.widget.navigation.DeliveryNavigationCommand

/**
 * Told when a delivery widget command has been shown, so it is no longer kept for replay.
 */
interface DeliveryNavigationListener {
    fun onShowCommand(command: DeliveryNavigationCommand)
}
