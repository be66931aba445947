/*
 * Fixes BackendMediatorUseCase to a TransactionParams input and a TransactionDetails output.
 */
package com.yandex.pay.base.core.usecases.network.transaction

import com.yandex.pay.base.core.models.transaction.TransactionDetails
import com.yandex.pay.base.core.models.transaction.TransactionParams
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.core.mvi.usecases.BackendUseCase

/**
 * Has no body. Starting a transaction is done entirely by the inherited mediator around the
 * injected backend use case.
 */
internal class StartTrxUseCase internal constructor(
    backendUseCase: BackendUseCase<TransactionParams, *, *, TransactionDetails>,
) : BackendMediatorUseCase<TransactionParams, TransactionDetails>(backendUseCase)
