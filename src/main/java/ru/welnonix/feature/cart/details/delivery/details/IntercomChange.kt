/*
 * Edit to an address intercom; equality compares addressId and value.
 */
package ru.welnonix.feature.cart.details.delivery.details

data class IntercomChange(
    override val addressId: Long,
    override val value: String,
) : AddressChange(addressId, value)
