/*
 * Turns a payment cart into the network CartDto, in one direction, by handing its item list to
 * ProductsListConverter to build the DTO's items.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.api.bolt.PaymentCart
import com.yandex.pay.core.mvi.usecases.converter.OneWayConverter
import com.yandex.pay.core.network.models.CartDto
import javax.inject.Inject

internal class PaymentCartConverter @Inject constructor(
    private val productsListConverter: ProductsListConverter
) : OneWayConverter<PaymentCart, CartDto> {

    override fun convert(from: PaymentCart): CartDto = CartDto(
        items = productsListConverter.convert(from.items)
    )
}
