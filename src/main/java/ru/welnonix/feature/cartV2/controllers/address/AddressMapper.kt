/*
 * Converts saved delivery addresses and restaurants into the AddressModel items that the cart
 * address delegates render. It also builds the opening-hours text. toPickupItem calls
 * formatWorkingHours, so a restaurant's active flag decides both isOpened and which hours template
 * its work time uses.
 */
package ru.welnonix.feature.cartV2.controllers.address

import android.content.Context
import ru.welnonix.R
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.util.DateFormatter

/**
 * Active restaurants get the open-close range with both times as HH:mm. Inactive ones get only the
 * opening time, in the opens-at template.
 */
fun IRestaurant.formatWorkingHours(context: Context): String {
    return if (isActive)
        context.getString(
            R.string.formatter_opening_range_hours,
            DateFormatter.format(this.openDateTime, "HH:mm"),
            DateFormatter.format(this.closeDateTime, "HH:mm"),
        )
    else context.getString(
        R.string.formatter_opening_opens_range_hours,
        DateFormatter.format(this.openDateTime, "HH:mm")
    )
}

fun UserDeliveryAddress.toDeliveryAddressItem(
    deliveryTime: String,
    isAuthorized: Boolean
) = AddressModel.Delivery(
    address = this.title,
    isAvailable = this.isActive,
    id = this.id,
    deliveryTime = deliveryTime,
    deliveryPriceInfo = this.comment,
    isAuthorized = isAuthorized
)

/**
 * Location is offered only for mobile restaurants whose menu exists.
 */
fun IRestaurant.toPickupItem(context: Context): AddressModel.Pickup =
    AddressModel.Pickup(
        address = this.name,
        isAvailable = this.isPickUpOrderAvailable,
        isLocationAvailable = this.isMobile && !this.isBlockedByMenuNotExists,
        isOpened = this.isActive,
        workTime = this.formatWorkingHours(context),
        distance = this.getFormattedDistanceWithoutDot(context),
        pickupCoordinates = Coordinates(this.location.latitude, this.location.longitude),
    )
