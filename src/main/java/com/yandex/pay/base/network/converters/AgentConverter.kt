/*
 * Maps an optional Agent to and from its AgentDto network form, passing agentType, operation and
 * phones through and handing the transfer and payments operators to their own converters in the
 * same direction as the outer call. A null input gives null in both directions, so callers need no
 * null check first.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.renderdetails.Agent
import com.yandex.pay.core.mvi.usecases.converter.Converter
import com.yandex.pay.core.network.models.AgentDto
import javax.inject.Inject

internal class AgentConverter @Inject constructor(
    private val transferOperatorConverter: TransferOperatorConverter,
    private val paymentsOperatorConverter: PaymentsOperatorConverter,
) : Converter<Agent?, AgentDto?> {

    /**
     * Operator fields are converted even when the agent exists, so nested nulls are left to those
     * converters.
     */
    override fun convert(from: Agent?): AgentDto? = from?.let {
        AgentDto(
            agentType = from.agentType,
            operation = from.operation,
            transferOperator = transferOperatorConverter.convert(from.transferOperator),
            paymentsOperator = paymentsOperatorConverter.convert(from.paymentsOperator),
            phones = from.phones
        )
    }

    override fun reverse(from: AgentDto?): Agent? = from?.let {
        Agent(
            agentType = from.agentType,
            operation = from.operation,
            transferOperator = transferOperatorConverter.reverse(from.transferOperator),
            paymentsOperator = paymentsOperatorConverter.reverse(from.paymentsOperator),
            phones = from.phones
        )
    }
}
