package ru.welnonix.feature.delivery.address.edit

/**
 * The base address of the edited address, put back into the address field.
 */
data class SaveBaseAddress(
    val baseAddress: String,
) : AddressEditAction()
