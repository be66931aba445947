/*
 * Holds one TrxDto; transaction has no default, so decoding requires that key.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class CheckTrxResponseDto(
    val transaction: TrxDto,
)
