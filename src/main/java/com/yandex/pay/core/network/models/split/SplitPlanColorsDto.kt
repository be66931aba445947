/*
 * Holds four colour strings, named coming, expected, failed and paid.
 */
package com.yandex.pay.core.network.models.split

import kotlinx.serialization.Serializable

/**
 * No field has a default, so every key must be present when decoding.
 */
@Serializable
internal data class SplitPlanColorsDto(
    val coming: String,
    val expected: String,
    val failed: String,
    val paid: String
)
