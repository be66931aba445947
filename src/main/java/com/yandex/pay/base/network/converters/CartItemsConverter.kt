/*
 * Converts a list of cart items between CartItem and CartItemDto one element at a time, keeping
 * list order. productId, total, subtotal, title, prices and type pass straight through. quantity,
 * measurements and receipt go through their nested converters in the same direction as the outer
 * call. CartConverter uses it for the cart's items.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.renderdetails.CartItem
import com.yandex.pay.core.mvi.usecases.converter.Converter
import com.yandex.pay.core.network.models.CartItemDto
import javax.inject.Inject

internal class CartItemsConverter @Inject constructor(
    private val cartItemQuantityConverter: CartItemQuantityConverter,
    private val measurementsConverter: MeasurementsConverter,
    private val receiptConverter: ReceiptConverter,
) : Converter<List<CartItem>, List<CartItemDto>> {

    /**
     * An empty list gives an empty list. Nothing is filtered out, so the output always has as many
     * items as the input.
     */
    override fun convert(from: List<CartItem>): List<CartItemDto> {
        return from.map { item ->
            CartItemDto(
                productId = item.productId,
                quantity = cartItemQuantityConverter.convert(item.quantity),
                total = item.total,
                title = item.title,
                subtotal = item.subtotal,
                measurements = measurementsConverter.convert(item.measurements),
                unitPrice = item.unitPrice,
                discountedUnitPrice = item.discountedUnitPrice,
                type = item.type,
                receipt = receiptConverter.convert(item.receipt)
            )
        }
    }

    /**
     * Mirrors convert using each nested converter's reverse. Keep the two field lists in step when
     * adding a field, so that a round trip does not drop it.
     */
    override fun reverse(from: List<CartItemDto>): List<CartItem> {
        return from.map { item ->
            CartItem(
                productId = item.productId,
                quantity = cartItemQuantityConverter.reverse(item.quantity),
                total = item.total,
                title = item.title,
                subtotal = item.subtotal,
                measurements = measurementsConverter.reverse(item.measurements),
                unitPrice = item.unitPrice,
                discountedUnitPrice = item.discountedUnitPrice,
                type = item.type,
                receipt = receiptConverter.reverse(item.receipt)
            )
        }
    }
}
