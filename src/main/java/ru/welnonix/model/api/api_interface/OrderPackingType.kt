/*
 * Maps each order packing kind to a numeric code and a string resource id used for its display
 * name.
 */
package ru.welnonix.model.api.api_interface

import androidx.annotation.StringRes
import ru.welnonix.R

/**
 * Тип упаковки заказа
 */
enum class OrderPackingType(val index: Int, @StringRes val nameResId: Int) {

    TRAY(1, R.string.order_packing_type_tray),
    BAG(2, R.string.order_packing_type_bag);

    companion object {
        @JvmStatic
        fun getTypeOf(packingType: Int): OrderPackingType {
            // Any code other than 1 maps to BAG, so 2, 0 or 7 all give BAG.
            return if (packingType == TRAY.index) TRAY else BAG
        }
    }
}
