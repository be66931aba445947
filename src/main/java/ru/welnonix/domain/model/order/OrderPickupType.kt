/*
 * Lists pickup types with their integer codes 0 to 4.
 */
package ru.welnonix.domain.model.order

enum class OrderPickupType(val intValue : Int) {
    RESTAURANT (0),
    TAKE_WITH_MYSELF (1),
    KING_DRIVE (2),
    TO_THE_TABLE (3),
    TO_THE_PARKING (4);

    companion object {
        /**
         * Unknown codes, such as 5, return null.
         */
        fun getByInt(intValue: Int) : OrderPickupType? {
            return entries.find { it.intValue == intValue }
        }
    }
}
