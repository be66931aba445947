/*
 * Serializable display settings for a plan: two colour sets read from "account_colors" and
 * "checkout_colors", plus four text fields, with snake_case keys mapped to camelCase properties.
 */
package com.yandex.pay.core.network.models.split

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization treats every key as required and decoding
 * fails when any is missing.
 */
@Serializable
internal data class SplitPlanVisualPropertyDto(
    @SerialName("account_colors")
    val accountColors: SplitPlanColorsDto,
    @SerialName("checkout_colors")
    val checkout: SplitPlanColorsDto,
    @SerialName("next_dates_description")
    val nextDateDescription: String,
    @SerialName("next_payments_description")
    val nextPaymentsDescription: String,
    val title: String,
    @SerialName("short_title")
    val shortTitle: String,
)
