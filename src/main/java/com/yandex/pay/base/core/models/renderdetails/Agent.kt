/*
 * Agent data of a fiscal receipt; only agentType is required, and every other field defaults to
 * null.
 */
package com.yandex.pay.base.core.models.renderdetails

internal data class Agent(
    val agentType: Int,
    val operation: String? = null,
    val transferOperator: TransferOperator? = null,
    val paymentsOperator: PaymentsOperator? = null,
    val phones: List<String>? = null,
)
