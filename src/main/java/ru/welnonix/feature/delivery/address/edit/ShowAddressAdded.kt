/*
 * One-time event reporting a saved address, which may be null, with a dish availability flag that
 * defaults to false.
 */
package ru.welnonix.feature.delivery.address.edit

import ru.welnonix.model.api.api_impl.UserDeliveryAddress

data class ShowAddressAdded(
    val addedAddress: UserDeliveryAddress?,
    val isDishAvailable: Boolean = false,
) : AddressEditAction()
