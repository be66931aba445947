/*
 * Lists order service types, each with a title string resource, an indicator icon and a numeric
 * id; lookup by id falls back to RESTAURANT, and the companion maps every type to one of three
 * event labels.
 */
package ru.welnonix.domain.model.order

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import java.io.Serializable

import ru.welnonix.R

enum class DeliveryOrderType(@StringRes val title: Int, @DrawableRes val icon: Int, val id: Int) :
    Serializable {
    RESTAURANT(
        R.string.delivery_type_restaurant,
        R.drawable.ic_order_type_indicator,
        id = 0
    ),
    DELIVERY(
        R.string.delivery_type_delivery,
        R.drawable.ic_delivery_order_type_indicator,
        id = 1
    ),
    KING_DRIVE(
        R.string.delivery_type_king_drive,
        R.drawable.ic_king_drive_indicator,
        id = 2
    ),
    RESTAURANT_TO_TABLE(
        R.string.delivery_type_restaurant_to_table,
        R.drawable.ic_restaurant_to_table_indicator,
        id = 3
    ),
    KING_DRIVE_PARKING(
        R.string.delivery_type_king_drive_parking,
        R.drawable.ic_king_drive_parking_indicator,
        id = 4
    ),
    /**
     * Reuses the RESTAURANT title string, so only its icon and id set it apart.
     */
    RESTAURANT_IN_PACKAGE(
        R.string.delivery_type_restaurant,
        R.drawable.ic_restaurant_in_package_indicator,
        id = 5
    );

    companion object {
        /**
         * Scans values() linearly; an unknown id such as 7 gives RESTAURANT, not null or an
         * exception.
         */
        fun getBy(id: Int) = values().find { it.id == id } ?: RESTAURANT

        /**
         * The when has no else branch, so a new constant will not compile until it is mapped here.
         */
        fun getStringForRecSystemEvent(deliveryOrderType: DeliveryOrderType): String =
            when (deliveryOrderType) {
                RESTAURANT, RESTAURANT_TO_TABLE, RESTAURANT_IN_PACKAGE, KING_DRIVE_PARKING -> "in-restaurant"
                DELIVERY -> "delivery"
                KING_DRIVE -> "drive"
            }
    }
}
