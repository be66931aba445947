/*
 * Serializable network model of four required float measurements: length, height, width and
 * weight.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
public data class MeasurementsDto(
    public val length: Float,
    public val height: Float,
    public val width: Float,
    public val weight: Float,
)
