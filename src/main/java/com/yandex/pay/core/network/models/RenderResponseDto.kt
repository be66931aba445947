/*
 * Serializable wrapper around a single order details object for kotlinx serialization.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal class RenderResponseDto(
    val order: OrderDetailsDto
)
