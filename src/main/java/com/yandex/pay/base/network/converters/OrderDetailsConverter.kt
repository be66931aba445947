/*
 * Builds the render details for an order from the order details DTO, in one direction. Currency
 * and cart go back to domain types through the reverse methods of two-way converters. Required
 * fields pass through the one-way OrderRequiredFieldsConverter, and the encrypted token is copied
 * as it is.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.renderdetails.RenderDetails
import com.yandex.pay.core.mvi.usecases.converter.OneWayConverter
import com.yandex.pay.core.network.models.OrderDetailsDto
import javax.inject.Inject

internal class OrderDetailsConverter @Inject constructor(
    private val cartConverter: CartConverter,
    private val orderRequiredFieldsConverter: OrderRequiredFieldsConverter,
    private val currencyCodeConverter: CurrencyCodeConverter,
) : OneWayConverter<OrderDetailsDto, RenderDetails> {

    /**
     * This conversion always leaves the installment payment settings null, whatever the DTO holds.
     */
    override fun convert(from: OrderDetailsDto): RenderDetails = RenderDetails(
        currencyCode = currencyCodeConverter.reverse(from.currencyCode),
        cart = cartConverter.reverse(from.cart),
        requiredFields = orderRequiredFieldsConverter.convert(from.requiredFields),
        encryptedToken = from.encryptedToken,
        installmentsPaymentSettings = null,
    )
}
