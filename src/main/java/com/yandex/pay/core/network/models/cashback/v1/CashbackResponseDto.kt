/*
 * Holds the decoded cashback reply, with its cashback, user and offers parts together.
 */
package com.yandex.pay.core.network.models.cashback.v1

import com.yandex.pay.core.network.models.CashbackDto
import com.yandex.pay.core.network.models.cashback.OffersDto
import com.yandex.pay.core.network.models.cashback.UserDto
import kotlinx.serialization.Serializable

/**
 * All three fields are non-null and have no defaults, so decoding fails if any of them is absent.
 */
@Serializable
internal data class CashbackResponseDto(
    val cashback: CashbackDto,
    val user: UserDto,
    val offers: OffersDto
)
