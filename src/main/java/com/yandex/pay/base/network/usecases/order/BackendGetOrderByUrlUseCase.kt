/*
 * Fetches an existing order from the backend by its payment URL and maps it into
 * OrderByUrlDetails. transformRequest builds the request DTO that performRequest sends through
 * getOrderByUrl, and transformResponse turns the returned order into domain details. Alongside the
 * ID, currency and cart fields that order creation also returns, the result carries optional
 * metadata, the required fields and the set of payment methods it can use. The class keeps no
 * state of its own between calls.
 */
package com.yandex.pay.base.network.usecases.order

import com.yandex.pay.base.api.OrderId
import com.yandex.pay.core.network.models.order.CheckoutOrderId
import com.yandex.pay.base.core.models.order.OrderByUrlDetails
import com.yandex.pay.base.core.models.order.OrderByUrlParams
import com.yandex.pay.base.network.converters.CartConverter
import com.yandex.pay.base.network.converters.CurrencyCodeConverter
import com.yandex.pay.base.network.converters.MetadataConverter
import com.yandex.pay.base.network.converters.OrderRequiredFieldsConverter
import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.GetOrderByUrlRequestDto
import com.yandex.pay.core.network.models.GetOrderByUrlResponseDto
import com.yandex.pay.core.network.models.paymentsheet.PaymentMethodType
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

internal class BackendGetOrderByUrlUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi,
    private val cartConverter: CartConverter,
    private val metadataConverter: MetadataConverter,
    private val orderRequiredFieldsConverter: OrderRequiredFieldsConverter,
    private val currencyCodeConverter: CurrencyCodeConverter,
) : BackendUseCase<OrderByUrlParams, GetOrderByUrlRequestDto, GetOrderByUrlResponseDto, OrderByUrlDetails>(
    dispatchers = dispatchers,
) {

    /**
     * The API result is returned unchanged, so failures surface as a failed Result and are not
     * mapped here.
     */
    override suspend fun performRequest(request: GetOrderByUrlRequestDto): Result<GetOrderByUrlResponseDto> {
        return api.getOrderByUrl(request = request)
    }

    /**
     * The payment URL is the only value sent; nothing else from params reaches the request.
     */
    override fun transformRequest(params: OrderByUrlParams): GetOrderByUrlRequestDto {
        return GetOrderByUrlRequestDto(
            paymentUrl = params.paymentUrl,
        )
    }

    /**
     * Metadata stays null when the backend omits it, but requiredFields are always converted.
     * Currency and cart are mapped back with the same reverse conversions that order creation
     * uses.
     */
    override fun transformResponse(response: GetOrderByUrlResponseDto): OrderByUrlDetails {
        return with(response) {
            with(order) {
                OrderByUrlDetails(
                    orderId = OrderId(orderId),
                    checkoutOrderId = checkoutOrderId,
                    currencyCode = currencyCodeConverter.reverse(currencyCode),
                    cart = cartConverter.reverse(cart),
                    metadata = metadata?.let { metadataConverter.convert(it) },
                    requiredFields = orderRequiredFieldsConverter.convert(requiredFields),
                    // Unknown payment method names from the backend are skipped
                    availablePaymentMethods = paymentMethodRules.availablePaymentMethods
                        .mapNotNull {
                            // Matching is exact and case-sensitive, so a name such as "card" is
                            // also dropped. Because of toSet, repeats collapse: ["CARD", "CARD",
                            // "SBP", "X"] gives {CARD, SBP}.
                            when (it) {
                                "SPLIT" -> PaymentMethodType.SPLIT
                                "CARD" -> PaymentMethodType.CARD
                                "SBP" -> PaymentMethodType.SBP
                                else -> null
                            }
                        }
                        .toSet(),
                )
            }
        }
    }
}
