/*
 * Contract for use cases computed by a single suspend call.
 */
package com.yandex.pay.core.mvi.usecases

internal interface IUseCase<TParams, TResult> {

    suspend fun execute(params: TParams): TResult
}
