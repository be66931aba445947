/*
 * Narrows BackendMediatorUseCase to a CheckoutParams input and a TokenCheckoutResult output.
 */
package com.yandex.pay.base.core.usecases.network.paytoken

import com.yandex.pay.base.core.models.paytoken.CheckoutParams
import com.yandex.pay.base.core.models.paytoken.TokenCheckoutResult
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.core.mvi.usecases.BackendUseCase

/**
 * Has no body. Callers get the inherited mediator behaviour, and the constructor only accepts a
 * backend use case whose ends match these types.
 */
internal class CheckoutUseCase internal constructor(
    backendUseCase: BackendUseCase<CheckoutParams, *, *, TokenCheckoutResult>,
) : BackendMediatorUseCase<CheckoutParams, TokenCheckoutResult>(backendUseCase)
