/*
 * Holds a delivery grade price plus an optional amount needed for the next grade.
 */
package ru.welnonix.domain.model.order

import ru.welnonix.model.api.api_impl.GeneralPrice

data class DeliveryNextGradeInfo(
    val amountForNextGrade: GeneralPrice?,
    val deliveryGradePrice: GeneralPrice
)
