/*
 * Checks the state of a started transaction as a flow that runs on the IO dispatcher.
 * YPayApi.checkTransaction is driven with a TrxPollingHandler. If the call fails, the failure is
 * reported to metrica and turned into a single TransactionState.Error emission.
 */
package com.yandex.pay.base.network.usecases.transaction

import com.yandex.pay.base.core.models.transaction.TransactionError
import com.yandex.pay.base.core.models.transaction.TransactionState
import com.yandex.pay.base.core.usecases.network.transaction.TrxPollingHandler
import com.yandex.pay.core.mvi.usecases.FlowUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.transaction.TransactionId
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class BackendCheckTrxUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val api: YPayApi,
    private val metrica: Metrica,
) : FlowUseCase<TransactionId, TransactionState>(coroutineDispatchers.io) {

    override fun run(params: TransactionId): Flow<TransactionState> =
        flow {
            // The handler is given this flow's collector, so it can emit into the same flow during
            // polling; a successful result adds no further emission here.
            api.checkTransaction(
                transactionId = params.value,
                pollingHandler = TrxPollingHandler(this)
            ).onFailure { throwable ->
                metrica.reportException(throwable, "Trx polling failed")
                // A NetworkException gets its specific mapping; any other throwable becomes a
                // generic Other error that wraps it.
                val state = when (throwable) {
                    is NetworkException -> {
                        transactionErrorMapNetworkThrowable(throwable)
                    }

                    else -> {
                        TransactionState.Error(TransactionError.Other(throwable))
                    }
                }
                emit(state)
            }
        }
}
