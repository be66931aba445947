/*
 * Describes an agent as a serializable model that maps snake_case JSON keys onto Kotlin
 * properties.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only agent_type must be present when decoding, because it has no default; each other field
 * defaults to null if its key is missing.
 */
@Serializable
internal data class AgentDto(
    @SerialName("agent_type")
    val agentType: Int,
    @SerialName("operation")
    val operation: String? = null,
    @SerialName("transfer_operator")
    val transferOperator: TransferOperatorDto? = null,
    @SerialName("payments_operator")
    val paymentsOperator: PaymentsOperatorDto? = null,
    @SerialName("phones")
    val phones: List<String>? = null,
)
