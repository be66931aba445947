/*
 * Base for single-field address edits, each keyed by the address id.
 */
package ru.welnonix.feature.cart.details.delivery.details

sealed class AddressChange(
    open val addressId: Long,
    open val value: String
)
