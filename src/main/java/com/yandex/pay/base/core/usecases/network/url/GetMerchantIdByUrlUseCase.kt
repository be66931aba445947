/*
 * Binds a backend use case that turns merchant id request params into a merchant id response to
 * the mediator parent, and adds no code of its own beyond the type arguments.
 */
package com.yandex.pay.base.core.usecases.network.url

import com.yandex.pay.base.core.models.merchant.MerchantIdRequestParams
import com.yandex.pay.base.core.models.merchant.MerchantIdRequestResponse
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.core.mvi.usecases.BackendUseCase

internal class GetMerchantIdByUrlUseCase(
    backendUseCase: BackendUseCase<
            MerchantIdRequestParams,
            *,
            *,
            MerchantIdRequestResponse,
            >
) : BackendMediatorUseCase<
        MerchantIdRequestParams,
        MerchantIdRequestResponse,
        >(backendUseCase)
