/*
 * Maps integer ids to courier kinds; unmatched ids fall back to UNKNOWN.
 */
package ru.welnonix.domain.model.courier

enum class CourierType(private val courierTypeId: Int) {
    COURIER(1),
    COURIER_WITH_BIKE(2),
    COURIER_WITH_CAR(3),
    UNKNOWN(0);

    companion object {
        fun getById(courierTypeId: Int): CourierType {
            // Scans the entries in order: getById(2) gives COURIER_WITH_BIKE, and getById(7) gives
            // UNKNOWN.
            return entries.find { type ->
                type.courierTypeId == courierTypeId
            } ?: UNKNOWN
        }
    }
}
