/*
 * Enumerates order formats, each bound to a title string, a list icon and a basket icon, and picks
 * the active format from four booleans.
 */
package ru.welnonix.model.other

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ru.welnonix.R

enum class DeliveryOrderType(@StringRes val title: Int, @DrawableRes val icon: Int, @DrawableRes val basketIcon: Int) {
    RESTAURANT(R.string.common_restaurant, R.drawable.icon_restaurant, R.drawable.format_restaurant),
    DELIVERY(R.string.common_delivery, R.drawable.icon_vehicle, R.drawable.format_delivery),
    KING_DRIVE(R.string.common_king_drive, R.drawable.icon_king_drive, R.drawable.icon_king_drive),
    RESTAURANT_TO_TABLE(R.string.common_to_table, R.drawable.ic_restaurant_to_table, R.drawable.ic_restaurant_to_table),
    KING_DRIVE_PARKING(R.string.king_drive_step_2_on_parking_info, R.drawable.icon_king_drive_to_parking, R.drawable.format_to_parking),
    /**
     * Shares all three resources with RESTAURANT and is never returned by getActiveTypeFrom.
     */
    RESTAURANT_IN_PACKAGE(R.string.common_restaurant, R.drawable.icon_restaurant, R.drawable.format_restaurant);

    companion object {
        fun getActiveTypeFrom(isDelivery: Boolean,
                              isKingDrive: Boolean,
                              isParking: Boolean,
                              isTable: Boolean): DeliveryOrderType {
            // Flags are checked in a fixed priority: delivery, then drive, then parking, then
            // table; for example isKingDrive and isParking both true give KING_DRIVE, and all
            // false give RESTAURANT.
            val activeType: DeliveryOrderType = when {
                isDelivery -> DELIVERY
                isKingDrive -> KING_DRIVE
                isParking -> KING_DRIVE_PARKING
                isTable -> RESTAURANT_TO_TABLE
                else -> RESTAURANT
            }
            return activeType
        }
    }
}
