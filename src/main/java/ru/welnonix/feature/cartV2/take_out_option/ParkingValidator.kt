package ru.welnonix.feature.cartV2.take_out_option

import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption

/**
 * Checks of the parking data stored for a take-out order to the parking.
 */
object ParkingValidator {

    /**
     * True when nothing tells the restaurant where to bring the order: no parking data at all, or
     * neither a car nor a comment.
     */
    fun isNoParkingRequest(parking: TakeOutOption.Parking?): Boolean =
        parking == null || (parking.car == null && parking.comment.isNullOrBlank())
}
