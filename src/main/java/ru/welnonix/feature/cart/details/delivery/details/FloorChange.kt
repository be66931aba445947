/*
 * Edit to an address floor; equality compares addressId and value.
 */
package ru.welnonix.feature.cart.details.delivery.details

data class FloorChange(
    override val addressId: Long,
    override val value: String
) : AddressChange(addressId, value)
