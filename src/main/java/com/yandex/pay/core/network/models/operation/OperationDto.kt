/*
 * Decodes an operation's id and raw status text, which stays a String until passed to
 * OperationStatus.from.
 */
package com.yandex.pay.core.network.models.operation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OperationDto(
    @SerialName("operation_id") val operationId: OperationId,
    @SerialName("status") val status: String
)
