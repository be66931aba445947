/*
 * Serializable order line that keeps amount as a string; type and quantity default to null when
 * their JSON keys are absent.
 */
package com.yandex.pay.core.network.models.paytoken

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OrderItemDto(
    @SerialName("label")
    val label: String,
    @SerialName("amount")
    val amount: String,
    @SerialName("type")
    val type: String? = null,
    @SerialName("quantity")
    val quantity: OrderItemQuantityDto? = null,
)
