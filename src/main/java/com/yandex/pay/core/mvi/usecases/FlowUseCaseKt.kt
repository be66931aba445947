@file:JvmName("FlowUseCaseKt")

package com.yandex.pay.core.mvi.usecases

import kotlinx.coroutines.flow.Flow

/**
 * Simply shortcut for mock void parameters that you don't need to pass actually.
 */
fun <T> IFlowUseCase<Unit, T>.execute(): Flow<T> = execute(Unit)

@JvmName("executeUseCase")
fun <T> execute(useCase: IFlowUseCase<Unit, T>): Flow<T> = useCase.execute(Unit)
