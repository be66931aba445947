/*
 * Lists the ways an order can be fulfilled, each paired with a numeric code from 0 to 4.
 */
package ru.welnonix.model.api.api_interface

/**
 * Способ исполнения заказа
 */
enum class OrderPickupType(val value: Int) {

    RESTAURANT(0),
    TAKE_WITH_MYSELF(1),
    KING_DRIVE(2),
    TO_THE_TABLE(3),
    TO_THE_PARKING(4);

    companion object {
        /**
         * Scans the values in declaration order, so 2 gives KING_DRIVE, while an unknown code such
         * as 7 gives null.
         */
        fun getById(code: Int): OrderPickupType? {
            OrderPickupType.values().forEach {
                if (it.value == code) {
                    return it
                }
            }
            return null
        }
    }
}
