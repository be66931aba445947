/*
 * Converts a Cart between its domain form and CartDto. cartId and externalId pass through, and
 * items, total, coupons, discounts and measurements go to the injected converters in the same
 * direction as the outer call. The two methods mirror each other field by field, so a field added
 * to one needs adding to the other.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.renderdetails.Cart
import com.yandex.pay.core.mvi.usecases.converter.Converter
import com.yandex.pay.core.network.models.CartDto
import javax.inject.Inject

internal class CartConverter @Inject constructor(
    private val cartItemsConverter: CartItemsConverter,
    private val cartTotalConverter: CartTotalConverter,
    private val measurementsConverter: MeasurementsConverter,
    private val couponsConverter: CouponsConverter,
    private val discountsConverter: DiscountsConverter,
) : Converter<Cart, CartDto> {

    override fun convert(from: Cart) = CartDto(
        items = cartItemsConverter.convert(from.items),
        total = cartTotalConverter.convert(from.total),
        cartId = from.cartId,
        externalId = from.externalId,
        coupons = couponsConverter.convert(from.coupons),
        discounts = discountsConverter.convert(from.discounts),
        measurements = measurementsConverter.convert(from.measurements),
    )

    /**
     * reverse needs a total. requireNotNull throws IllegalArgumentException when the DTO has none,
     * while convert always fills total from the domain string.
     */
    override fun reverse(from: CartDto) = Cart(
        items = cartItemsConverter.reverse(from.items),
        total = cartTotalConverter.reverse(requireNotNull(from.total)),
        cartId = from.cartId,
        externalId = from.externalId,
        coupons = couponsConverter.reverse(from.coupons),
        discounts = discountsConverter.reverse(from.discounts),
        measurements = measurementsConverter.reverse(from.measurements),
    )
}
