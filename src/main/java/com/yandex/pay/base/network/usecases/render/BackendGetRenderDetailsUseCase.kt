/*
 * Builds a render request from a payment sheet, sends it through the pay API, and reduces the
 * response to render details taken from its order. Conversion of the cart, currency code and order
 * is delegated to the injected converters, so this class only moves fields between them.
 */
package com.yandex.pay.base.network.usecases.render

import com.yandex.pay.base.core.models.paymentsheet.PaymentSheet
import com.yandex.pay.base.core.models.renderdetails.RenderDetails
import com.yandex.pay.base.network.converters.CurrencyCodeConverter
import com.yandex.pay.base.network.converters.OrderDetailsConverter
import com.yandex.pay.base.network.converters.PaymentCartConverter
import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.RenderRequestDto
import com.yandex.pay.core.network.models.RenderResponseDto
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

internal class BackendGetRenderDetailsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi,
    private val paymentCartConverter: PaymentCartConverter,
    private val orderDetailsConverter: OrderDetailsConverter,
    private val currencyCodeConverter: CurrencyCodeConverter,
) : BackendUseCase<PaymentSheet, RenderRequestDto, RenderResponseDto, RenderDetails>(
    dispatchers = dispatchers,
) {

    override fun transformRequest(params: PaymentSheet): RenderRequestDto {
        val cart = paymentCartConverter.convert(params.cart)
        // Order id and metadata are optional on the sheet and pass through as null when absent,
        // while the merchant id is always unwrapped to its raw value.
        return RenderRequestDto(
            merchantId = params.merchantData.id.value,
            currencyCode = currencyCodeConverter.convert(params.currencyCode),
            cart = cart,
            orderId = params.orderId?.value,
            metadata = params.metadata?.value,
        )
    }

    override suspend fun performRequest(request: RenderRequestDto): Result<RenderResponseDto> {
        return api.render(request)
    }

    /**
     * Only the order part of the response is converted, so nothing else from the response reaches
     * the resulting render details.
     */
    override fun transformResponse(response: RenderResponseDto): RenderDetails {
        return orderDetailsConverter.convert(response.order)
    }
}
