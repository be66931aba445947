/*
 * A kotlinx-serializable record for one cashback batch entry, mapping snake_case JSON keys onto
 * Kotlin properties.
 */
package com.yandex.pay.core.network.models.cashback.v2

import com.yandex.pay.core.network.models.cashback.CashbackLimitsDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The amount is kept as a string, and a missing cashback_limits key decodes to null.
 */
@Serializable
internal data class CashbackBatchItemDto(
    val id: String,
    @SerialName("is_yabank") val isYaBank: Boolean,
    val amount: String,
    @SerialName("cashback_limits") val cashbackLimits: CashbackLimitsDto? = null,
)
