/*
 * Models one split payment plan as kotlinx.serialization reads it from JSON.
 */
package com.yandex.pay.core.network.models.split

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key must be present to decode; sum stays text rather than a
 * number.
 */
@Serializable
internal data class SplitPlanDto(
    val id: String,
    val sum: String,
    @SerialName("product_type") val productType: String,
    @SerialName("visual_properties") val visualProperties: SplitPlanVisualPropertyDto,
    val annotation: SplitPlanAnnotationDto,
    @SerialName("constructor") val constructorSplit: String,
    val payments: List<SplitPlanPaymentDto>,
)
