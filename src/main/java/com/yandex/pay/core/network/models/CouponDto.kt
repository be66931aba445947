/*
 * Serializable coupon model with a required FinancialAmount value; status and description default
 * to null when absent from the payload.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.finances.FinancialAmount
import kotlinx.serialization.Serializable

@Serializable
internal data class CouponDto(
    val value: FinancialAmount,
    val status: String? = null,
    val description: String? = null,
)
