/*
 * Maps integer packing codes to packing types.
 */
package ru.welnonix.domain.model.order

enum class OrderPackingType(val intValue : Int) {
    TRAY (1),
    BAG (2);

    companion object {
        /**
         * Null or any value other than 1 yields BAG.
         */
        fun getByInt(intValue: Int?) : OrderPackingType = when (intValue) {
            TRAY.intValue -> TRAY
            else -> BAG
        }
    }
}
