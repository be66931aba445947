/*
 * Serializable order total: a FinancialAmount, which must itself be serializable, plus an optional
 * label that defaults to null.
 */
package com.yandex.pay.core.network.models.paytoken

import com.yandex.pay.core.finances.FinancialAmount
import kotlinx.serialization.Serializable

@Serializable
internal data class OrderTotalDto(
    @Serializable
    val amount: FinancialAmount,
    @Serializable
    val label: String? = null,
)
