package ru.welnonix.feature.basket.details.delivery.list_creator

import ru.welnonix.model.api.api_impl.UserDeliveryAddress

/**
 * A row of the delivery step's address list: a saved address, then either the button that adds
 * a new one or, once the limit is reached, the note that no more can be added.
 */
sealed class DeliveryListItem {

    data class AddressItem(
        val address: UserDeliveryAddress,
        val isSelected: Boolean,
        val isDeletable: Boolean
    ) : DeliveryListItem()

    object AddNewAddressItem : DeliveryListItem()

    object AddressLimitItem : DeliveryListItem()
}
