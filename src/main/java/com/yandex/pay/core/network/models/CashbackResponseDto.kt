/*
 * Wraps the decoded cashback payload in its single cashback field.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal class CashbackResponseDto(
    val cashback: CashbackDto,
)
