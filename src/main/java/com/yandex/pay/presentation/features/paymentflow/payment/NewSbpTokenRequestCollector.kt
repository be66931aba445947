/*
 * Wraps a downstream collector so it can be handed to a flow of nullable transaction states.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.core.models.transaction.TransactionState
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the NewSbpTokenRequest states.
internal class NewSbpTokenRequestCollector(
    private val collector: FlowCollector<TransactionState.NewSbpTokenRequest>
) : FlowCollector<TransactionState?> {

    /**
     * Null and any other state fail the safe cast and are dropped, so the downstream collector is
     * not called for them.
     */
    override suspend fun emit(value: TransactionState?) {
        (value as? TransactionState.NewSbpTokenRequest)?.let {
            collector.emit(it)
        }
    }
}
