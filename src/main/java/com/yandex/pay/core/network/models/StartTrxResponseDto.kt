/*
 * Deserializable wrapper whose only content is one TrxDto under the JSON key transaction.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class StartTrxResponseDto(
    val transaction: TrxDto
)
