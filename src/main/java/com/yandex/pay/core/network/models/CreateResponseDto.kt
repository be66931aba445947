/*
 * Holds the single order object decoded from a create response.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal class CreateResponseDto(
    public val order: CreateOrderDetailsDto,
)
