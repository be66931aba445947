/*
 * Binds BackendMediatorUseCase to take a PaymentSheet and return RenderDetails.
 */
package com.yandex.pay.base.core.usecases.network.render

import com.yandex.pay.base.core.models.paymentsheet.PaymentSheet
import com.yandex.pay.base.core.models.renderdetails.RenderDetails
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.core.mvi.usecases.BackendUseCase

/**
 * Has no body. Behaviour is entirely the inherited mediator's, wrapped around the injected backend
 * use case.
 */
internal class GetRenderDetailsUseCase internal constructor(
    backendUseCase: BackendUseCase<PaymentSheet, *, *, RenderDetails>
) : BackendMediatorUseCase<PaymentSheet, RenderDetails>(backendUseCase)
