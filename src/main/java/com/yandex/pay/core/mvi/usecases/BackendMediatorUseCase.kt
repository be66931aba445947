/*
 * Delegates execute to a backend use case, hiding its request and response types.
 */
package com.yandex.pay.core.mvi.usecases

internal abstract class BackendMediatorUseCase<TParams, TResult>(
    backendUseCase: BackendUseCase<TParams, *, *, TResult>,
) : IUseCase<TParams, Result<TResult>> by backendUseCase
