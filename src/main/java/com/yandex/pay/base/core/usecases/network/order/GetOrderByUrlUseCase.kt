/*
 * Specialises BackendMediatorUseCase so that OrderByUrlParams goes in and OrderByUrlDetails comes
 * out.
 */
package com.yandex.pay.base.core.usecases.network.order

import com.yandex.pay.base.core.models.order.OrderByUrlDetails
import com.yandex.pay.base.core.models.order.OrderByUrlParams
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.core.mvi.usecases.BackendUseCase

/**
 * Has no body. The star-projected middle types leave the backend use case free in its intermediate
 * types.
 */
internal class GetOrderByUrlUseCase internal constructor(
    backendUseCase: BackendUseCase<OrderByUrlParams, *, *, OrderByUrlDetails>,
) : BackendMediatorUseCase<OrderByUrlParams, OrderByUrlDetails>(backendUseCase)
