/*
 * Exposes only the NewSbpTokenRequest states of an upstream flow of nullable transaction states.
 * Collecting it collects upstream through a NewSbpTokenRequestCollector that wraps the caller's
 * collector.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.core.models.transaction.TransactionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SbpTokenRequestFlow(private val upstream: Flow<TransactionState?>): Flow<TransactionState.NewSbpTokenRequest> {

    override suspend fun collect(collector: FlowCollector<TransactionState.NewSbpTokenRequest>) {
        upstream.collect(NewSbpTokenRequestCollector(collector))
    }
}
