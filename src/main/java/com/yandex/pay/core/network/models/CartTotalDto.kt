/*
 * Serializable cart total: a financial amount plus an optional label, null when absent.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.finances.FinancialAmount
import kotlinx.serialization.Serializable

@Serializable
internal data class CartTotalDto(
    val amount: FinancialAmount,
    val label: String? = null,
)
