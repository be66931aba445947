/*
 * Creates a payment order on the backend from the order parameters and returns the resulting order
 * details. transformRequest builds the CreateRequestDto that performRequest sends through the
 * API's create call, and transformResponse maps the order in the returned CreateResponseDto into
 * OrderDetails. The currency and cart converters work in both directions: convert on the way out
 * and reverse on the way back. Apart from its injected collaborators, the class keeps no state
 * between calls.
 */
package com.yandex.pay.base.network.usecases.order

import com.yandex.pay.base.core.models.order.OrderDetails
import com.yandex.pay.core.network.models.order.CheckoutOrderId
import com.yandex.pay.base.core.models.order.OrderParams
import com.yandex.pay.base.api.OrderId
import com.yandex.pay.base.network.converters.CartConverter
import com.yandex.pay.base.network.converters.CurrencyCodeConverter
import com.yandex.pay.base.network.converters.UserContactConverter
import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.CreateRequestDto
import com.yandex.pay.core.network.models.CreateResponseDto
import com.yandex.pay.core.network.models.PaymentMethodDto
import com.yandex.pay.core.network.models.paymentsheet.PaymentMethodType
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

internal class BackendCreateOrderUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi,
    private val cartConverter: CartConverter,
    private val userContactConverter: UserContactConverter,
    private val currencyCodeConverter: CurrencyCodeConverter,
) : BackendUseCase<OrderParams, CreateRequestDto, CreateResponseDto, OrderDetails>(dispatchers = dispatchers) {

    /**
     * The API result is returned unchanged, so a failed call reaches the caller as a failed Result
     * with no mapping here.
     */
    override suspend fun performRequest(request: CreateRequestDto): Result<CreateResponseDto> {
        return api.create(request)
    }

    /**
     * The payment method is always CARD whatever the params hold. orderAmount takes the cart total
     * as is, while the cart itself goes through cartConverter. billingContact and metadata become
     * null when userContact or the sheet metadata is absent.
     */
    override fun transformRequest(params: OrderParams): CreateRequestDto {
        return CreateRequestDto(
            merchantId = params.paymentSheet.merchantData.id.value,
            currencyCode = currencyCodeConverter.convert(params.renderDetails.currencyCode),
            cart = cartConverter.convert(params.renderDetails.cart),
            paymentMethod = PaymentMethodDto(
                methodType = PaymentMethodType.CARD,
            ),
            orderAmount = params.renderDetails.cart.total,
            encryptedToken = params.renderDetails.encryptedToken,
            billingContact = params.userContact?.let { userContactConverter.convert(it) },
            metadata = params.paymentSheet.metadata?.value,
        )
    }

    /**
     * Only response.order is read. Its orderId string is wrapped in OrderId, and checkoutOrderId
     * is passed through without conversion.
     */
    override fun transformResponse(response: CreateResponseDto): OrderDetails {
        return with(response) {
            with(order) {
                OrderDetails(
                    orderId = OrderId(orderId),
                    checkoutOrderId = checkoutOrderId,
                    currencyCode = currencyCodeConverter.reverse(currencyCode),
                    cart = cartConverter.reverse(cart),
                )
            }
        }
    }
}
