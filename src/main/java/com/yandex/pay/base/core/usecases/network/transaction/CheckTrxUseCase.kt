/*
 * Presents transaction checking as an IFlowUseCase by delegating to a wrapped FlowUseCase. For a
 * TransactionId it returns that use case's Flow of TransactionState unchanged.
 */
package com.yandex.pay.base.core.usecases.network.transaction

import com.yandex.pay.base.core.models.transaction.TransactionState
import com.yandex.pay.core.mvi.usecases.FlowUseCase
import com.yandex.pay.core.mvi.usecases.IFlowUseCase
import com.yandex.pay.core.network.models.transaction.TransactionId
import kotlinx.coroutines.flow.Flow

internal class CheckTrxUseCase internal constructor(
    private val actualUseCase: FlowUseCase<TransactionId, TransactionState>,
) : IFlowUseCase<TransactionId, TransactionState> {

    /**
     * Adds no mapping, filtering or error handling, so collection timing and failures all come
     * from the wrapped use case.
     */
    override fun execute(
        params: TransactionId,
    ): Flow<TransactionState> = actualUseCase.execute(params)
}
