/*
 * Holds one delivery grade: a minimal order price and a value, both defaulting to zero.
 */
package ru.welnonix.domain.model.delivery.grades

data class DeliveryGrade(
    val minimalOrderPrice: Int = 0,
    val value: Int = 0,
) : java.io.Serializable
