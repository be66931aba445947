/*
 * Fixes BackendMediatorUseCase to take OrderParams and yield OrderDetails.
 */
package com.yandex.pay.base.core.usecases.network.order

import com.yandex.pay.base.core.models.order.OrderDetails
import com.yandex.pay.base.core.models.order.OrderParams
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.core.mvi.usecases.BackendUseCase

/**
 * Has no body. The work is done by the inherited mediator, using whichever backend use case is
 * injected here.
 */
internal class CreateOrderUseCase internal constructor(
    backendUseCase: BackendUseCase<OrderParams, *, *, OrderDetails>,
) : BackendMediatorUseCase<OrderParams, OrderDetails>(backendUseCase)
