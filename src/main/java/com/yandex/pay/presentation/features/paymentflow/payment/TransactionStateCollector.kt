/*
 * Hands each transaction state to the view model by starting an intent that runs
 * consumeTransactionState with the model as receiver.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.core.models.transaction.TransactionState
import com.yandex.pay.core.mvi.components.intent
import kotlinx.coroutines.flow.FlowCollector

internal class TransactionStateCollector(
    private val model: PaymentViewModel,
) : FlowCollector<TransactionState> {

    override suspend fun emit(value: TransactionState) {
        model.intent {
            with(model) { consumeTransactionState(value) }
        }
    }
}
