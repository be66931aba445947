/*
 * Models the delivery grades block as loading, error, empty, or a Success that carries the
 * DeliveryData with the cart price, minimum-order flags and next-grade info.
 */
package ru.welnonix.feature.cart.common

import ru.welnonix.domain.model.order.DeliveryData
import ru.welnonix.domain.model.order.DeliveryNextGradeInfo

sealed class DeliveryGradesState {
    data object Loading : DeliveryGradesState()
    data object Error : DeliveryGradesState()
    data object Empty : DeliveryGradesState()

    data class Success(
        val deliveryData: DeliveryData,
        val isMinOrderSumReached: Boolean,
        val cartPrice: Long,
        val sumToNextDeliveryPrice: DeliveryNextGradeInfo?,
        val deliveryGrades: List<*>,
        val minOrderPrice: Long,
        val isFinalGradeReached: Boolean,
    ) : DeliveryGradesState()
}
