/*
 * The dimensions and weight of a cart or an item, all required floats.
 */
package com.yandex.pay.base.core.models.renderdetails

internal data class Measurements(
    val length: Float,
    val height: Float,
    val width: Float,
    val weight: Float,
)
