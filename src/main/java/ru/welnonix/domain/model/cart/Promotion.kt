/*
 * All four fields have defaults, so Promotion() can be built without arguments.
 */
package ru.welnonix.domain.model.cart

data class Promotion(
    val name: String = "",
    val bannerId: Long = 0,
    val couponCode: Long = 0,
    val dishId: Long = 0,
)
