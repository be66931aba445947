package com.yandex.pay.core.mvi.usecases

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * A use case of two parameters that runs on the given dispatcher.
 */
internal abstract class UseCaseTwoParams<TFirstParam, TSecondParam, TResult>(
    private val dispatcher: CoroutineDispatcher,
) {

    suspend fun execute(firstParam: TFirstParam, secondParam: TSecondParam): TResult =
        withContext(dispatcher) { run(firstParam, secondParam) }

    protected abstract suspend fun run(firstParam: TFirstParam, secondParam: TSecondParam): TResult
}
