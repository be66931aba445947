/*
 * Specialises BackendMediatorUseCase for SessionBindingParams with a Unit result.
 */
package com.yandex.pay.base.core.usecases.network.sessionbinding

import com.yandex.pay.base.core.models.sessionbinding.SessionBindingParams
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.core.mvi.usecases.BackendUseCase

/**
 * Because the output is Unit, a successful call returns no payload, and only the outcome matters
 * to callers.
 */
internal class SessionBindingUseCase internal constructor(
    backendUseCase: BackendUseCase<SessionBindingParams, *, *, Unit>,
) : BackendMediatorUseCase<SessionBindingParams, Unit>(backendUseCase)
