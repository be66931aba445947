/*
 * Holds the prices shown in one delivery grade row; any of them may be null.
 */
package ru.welnonix.feature.cart.common

data class DeliveryGradeDialogUi(
    val deliveryPrice: Long?,
    val minimalOrderPrice: Long?,
    val nextMinimalOrderPrice: Long?,
)
