/*
 * Maps params to a request, performs it and converts a successful response into the result; the io
 * dispatcher is passed to the UseCase base.
 */
package com.yandex.pay.core.mvi.usecases

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

internal abstract class BackendUseCase<TParams, TRequest, TResponse, TResult>(
    dispatchers: CoroutineDispatchers,
) : UseCase<TParams, Result<TResult>>(dispatchers.io) {

    protected abstract fun transformRequest(params: TParams): TRequest

    protected abstract suspend fun performRequest(request: TRequest): Result<TResponse>

    protected abstract fun transformResponse(response: TResponse): TResult

    override suspend fun run(params: TParams): Result<TResult> =
        try {
            performRequest(transformRequest(params))
                .map { transformResponse(it) }
        } catch (e: Exception) {
            Result.failure(e)
        }
}
