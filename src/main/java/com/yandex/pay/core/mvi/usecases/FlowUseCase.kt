/*
 * Builds a flow in run and moves its upstream work onto the given dispatcher with flowOn, while
 * collection stays in the caller's context.
 */
package com.yandex.pay.core.mvi.usecases

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

abstract class FlowUseCase<TParams, TResult>(private val dispatcher: CoroutineDispatcher) : IFlowUseCase<TParams, TResult> {

    override fun execute(params: TParams): Flow<TResult> = run(params).flowOn(dispatcher)

    protected abstract fun run(params: TParams): Flow<TResult>
}
