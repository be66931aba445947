/*
 * Serializable response whose only key, order, decodes into a GetOrderByUrlDetailsDto.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class GetOrderByUrlResponseDto(
    val order: GetOrderByUrlDetailsDto
)
