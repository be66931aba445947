/*
 * The basket's delivery check is either ready or one of three errors, each carrying a string
 * resource id; only the to-table error defaults to its own message, the others to a shared
 * formatter.
 */
package ru.welnonix.model.other

import androidx.annotation.StringRes

import ru.welnonix.R

sealed class BasketDeliveryState {
    object BasketDeliveryInfoReady : BasketDeliveryState()

    data class BasketKingDriveDeliveryError(
        @StringRes
        val message: Int = R.string.common_error_formatter) : BasketDeliveryState()

    data class BasketToTableDeliveryError(
        @StringRes
        val message: Int = R.string.basket_dlv_error_for_to_table) : BasketDeliveryState()

    data class BasketToParkingDeliveryError(
            @StringRes
            val message: Int = R.string.common_error_formatter) : BasketDeliveryState()
}
