/*
 * Sealed hierarchy for the address shown in the cart: none, a delivery address or a pickup point.
 * Each subclass overrides the base properties and passes the same values up, so callers can read
 * address and availability from the base type without casting.
 */
package ru.welnonix.feature.cartV2.controllers.address

import ru.welnonix.domain.model.address.Coordinates

sealed class AddressModel(
    open val address: String,
    open val isAvailable: Boolean,
    open val isBlockedByMenuCheck: Boolean
) {

    /**
     * Placeholder with an empty address that is neither available nor blocked.
     */
    data object None : AddressModel("", false, false)

    data class Delivery(
        override val address: String,
        override val isAvailable: Boolean,
        override val isBlockedByMenuCheck: Boolean = false,
        val id: Long?,
        val deliveryTime: String,
        val deliveryPriceInfo: String,
        val isAuthorized: Boolean
    ) : AddressModel(address, isAvailable, isBlockedByMenuCheck)

    data class Pickup(
        override val address: String,
        override val isAvailable: Boolean,
        override val isBlockedByMenuCheck: Boolean = false,
        val isOpened: Boolean,
        val isLocationAvailable: Boolean = false,
        val workTime: String,
        val distance: String,
        val currentCoordinates: Coordinates = Coordinates(),
        val pickupCoordinates: Coordinates = Coordinates(),
    ) : AddressModel(address, isAvailable, isBlockedByMenuCheck)
}
