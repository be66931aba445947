/*
 * Serializable order item quantity: an integer count plus an optional label, which is null when
 * absent from the input.
 */
package com.yandex.pay.core.network.models.paytoken

import kotlinx.serialization.Serializable

@Serializable
internal data class OrderItemQuantityDto(
    @Serializable
    val count: Int,
    @Serializable
    val label: String? = null,
)
