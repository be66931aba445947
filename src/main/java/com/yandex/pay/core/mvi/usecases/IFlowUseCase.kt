/*
 * Contract for use cases that return their results as a Flow.
 */
package com.yandex.pay.core.mvi.usecases

import kotlinx.coroutines.flow.Flow

interface IFlowUseCase<TParams, TResult> {

    fun execute(params: TParams): Flow<TResult>
}
