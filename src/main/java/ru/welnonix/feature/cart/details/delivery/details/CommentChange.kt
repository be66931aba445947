/*
 * Edit to an address comment; equality compares both addressId and value.
 */
package ru.welnonix.feature.cart.details.delivery.details

data class CommentChange(
    override val addressId: Long,
    override val value: String
) : AddressChange(addressId, value)
