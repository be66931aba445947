/*
 * Pairs a delivery address with its selection flag and provides helpers to build and order such
 * items.
 */
package ru.welnonix.feature.delivery.address.my_addresses.data

import ru.welnonix.model.api.api_impl.UserDeliveryAddress

data class SelectableAddress(
    val value: UserDeliveryAddress,
    val isSelected: Boolean
) {

    companion object {
        /**
         * Selected when the ids are equal, so a null id matches a null selectedAddressId.
         */
        fun UserDeliveryAddress.toSelectable(selectedAddressId: Long?) =
            SelectableAddress(this, id == selectedAddressId)

        /**
         * Stable sort by status alone, so addresses with equal status keep their input order.
         */
        fun List<SelectableAddress>.sortByStatusAndSelected() =
            sortedWith(compareBy { it.value.status })
    }
}
