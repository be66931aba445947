/*
 * Address shown by the widget: either a delivery address or a restaurant address with mobile and
 * checkout-readiness flags.
 */
package ru.welnonix.feature.delivery.widget

sealed class DeliveryAddress(private val value: String) {

    abstract val address: String

    data class Delivery(override val address: String) : DeliveryAddress(address)

    data class Restaurant(
        override val address: String = "",
        val isMobile: Boolean,
        val isReadyForCheckout: Boolean
    ) : DeliveryAddress(address)
}
