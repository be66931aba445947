/*
 * Binds a session to the chosen payment method for a checkout order, and no data comes back. The
 * request type pairs the original parameters with the DTO because the checkout order id is passed
 * to the API separately from the request body.
 */
package com.yandex.pay.base.network.usecases.sessionbinding

import com.yandex.pay.base.core.models.sessionbinding.SessionBindingParams
import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.SessionBindingRequestDto
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

internal class BackendSessionBindingUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi,
) : BackendUseCase<SessionBindingParams, Pair<SessionBindingParams, SessionBindingRequestDto>, Unit,
    Unit>(
    dispatchers = dispatchers
) {

    /**
     * Discount slugs are always sent as an empty list, and only the payment method type comes from
     * the parameters.
     */
    override fun transformRequest(params: SessionBindingParams): Pair<SessionBindingParams, SessionBindingRequestDto> {
        val requestDto = SessionBindingRequestDto(
            paymentMethod = params.paymentMethodType,
            discountSlugList = emptyList(),
        )
        return params to requestDto
    }

    override suspend fun performRequest(request: Pair<SessionBindingParams, SessionBindingRequestDto>): Result<Unit> {
        return api.bindSession(
            checkoutOrderId = request.first.checkoutOrderId.value,
            request = request.second,
        )
    }

    /**
     * There is nothing to map because both the response and the result are Unit.
     */
    override fun transformResponse(response: Unit) {}
}
