/*
 * Carries one delivery grade's prices, its state and the optional amount still needed to reach the
 * next grade.
 */
package ru.welnonix.common.ui.custom_view.delivery_grades

import ru.welnonix.model.api.api_impl.GeneralPrice

data class DeliveryGradeCartUi(
    val orderPrice: Long,
    val deliveryPrice: Long,
    val minimalOrderPrice: Long,
    val gradeStatus: DeliveryGradeState,
    val amountForNextGrade: GeneralPrice?,
)
