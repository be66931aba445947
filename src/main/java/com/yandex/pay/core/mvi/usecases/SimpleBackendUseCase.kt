/*
 * Specializes BackendUseCase for calls without parameters: the request is Unit and the
 * parameterless performRequest supplies the response.
 */
package com.yandex.pay.core.mvi.usecases

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

internal abstract class SimpleBackendUseCase<TResponse, TResult>(
    dispatchers: CoroutineDispatchers,
) : BackendUseCase<Unit, Unit, TResponse, TResult>(dispatchers) {

    override fun transformRequest(params: Unit) {}

    override suspend fun performRequest(request: Unit) = performRequest()

    protected abstract suspend fun performRequest(): Result<TResponse>
}
