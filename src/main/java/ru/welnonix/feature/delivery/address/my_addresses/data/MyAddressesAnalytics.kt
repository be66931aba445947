/*
 * Mutable record of whether addresses were requested and how many there are.
 */
package ru.welnonix.feature.delivery.address.my_addresses.data

data class MyAddressesAnalytics(
    var isAddressesRequested: Boolean = false,
    var addressesCount: Int = 0,
)
