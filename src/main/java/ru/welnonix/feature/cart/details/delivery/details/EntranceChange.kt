/*
 * Edit to an address entrance; equality compares addressId and value.
 */
package ru.welnonix.feature.cart.details.delivery.details

data class EntranceChange(
    override val addressId: Long,
    override val value: String
) : AddressChange(addressId, value)
