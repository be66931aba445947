/*
 * Serializable order payload that maps the JSON key id to orderId; items defaults to null when its
 * key is absent.
 */
package com.yandex.pay.core.network.models.paytoken

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OrderDto(
    @SerialName("id")
    val orderId: String,
    @SerialName("total")
    val total: OrderTotalDto,
    @SerialName("items")
    val items: List<OrderItemDto>? = null,
)
