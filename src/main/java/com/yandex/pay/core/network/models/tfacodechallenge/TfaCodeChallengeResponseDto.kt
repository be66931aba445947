/*
 * Models the reply to a TFA code challenge, mapping the serialized key operation_id onto the
 * operationId property.
 */
package com.yandex.pay.core.network.models.tfacodechallenge

import com.yandex.pay.core.network.models.operation.OperationId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class TfaCodeChallengeResponseDto(
    @SerialName("operation_id")
    val operationId: OperationId
)
