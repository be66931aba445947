/*
 * Models one cart line item for JSON through kotlinx.serialization, mapping snake_case keys such
 * as product_id onto camelCase properties.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.finances.FinancialAmount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless productId, quantity and total are present; other absent keys become null.
 */
@Serializable
internal data class CartItemDto(
    @SerialName("product_id")
    val productId: String,
    val quantity: CardItemQuantityDto,
    val total: FinancialAmount,
    val type: String? = null,
    val title: String? = null,
    val subtotal: FinancialAmount? = null,
    @SerialName("discounted_unit_price")
    val discountedUnitPrice: String? = null,
    @SerialName("unit_price")
    val unitPrice: FinancialAmount? = null,
    val measurements: MeasurementsDto? = null,
    val receipt: ReceiptDto? = null,
)
