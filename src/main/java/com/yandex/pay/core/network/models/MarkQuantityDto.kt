/*
 * Serializable network model holding a quantity as an integer numerator and denominator.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
public data class MarkQuantityDto(
    public val numerator: Int,
    public val denominator: Int,
)
