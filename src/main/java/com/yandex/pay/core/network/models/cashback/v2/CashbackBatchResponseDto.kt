/*
 * Holds one batch cashback response, which kotlinx.serialization decodes into a list of per-item
 * cashback entries plus shared user and offers sections.
 */
package com.yandex.pay.core.network.models.cashback.v2

import com.yandex.pay.core.network.models.cashback.OffersDto
import com.yandex.pay.core.network.models.cashback.UserDto
import kotlinx.serialization.Serializable

@Serializable
internal data class CashbackBatchResponseDto(
    val cashback: List<CashbackBatchItemDto>,
    val user: UserDto,
    val offers: OffersDto,
)
