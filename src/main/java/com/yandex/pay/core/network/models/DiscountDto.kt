/*
 * Holds one serialized discount with its id, amount and description.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.finances.FinancialAmount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key discount_id maps to id; the other fields use their property names.
 */
@Serializable
internal data class DiscountDto(
    @SerialName("discount_id") val id: String,
    val amount: FinancialAmount,
    val description: String,
)
