package com.yandex.pay.core.mvi.usecases

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * A suspending use case whose [run] always executes on [dispatcher], whatever the caller's context.
 */
internal abstract class UseCase<TParams, TResult>(
    private val dispatcher: CoroutineDispatcher,
) : IUseCase<TParams, TResult> {

    override suspend fun execute(params: TParams): TResult = withContext(dispatcher) { run(params) }

    protected abstract suspend fun run(params: TParams): TResult
}

/**
 * Shortcut for use cases that take no parameters.
 */
internal suspend fun <T> IUseCase<Unit, T>.execute(): T = execute(Unit)
