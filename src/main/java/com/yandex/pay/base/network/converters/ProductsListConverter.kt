/*
 * Maps each product to a network cart item, keeping the list order. Each item carries the product
 * id, the quantity count wrapped in CardItemQuantityDto, and the total as a FinancialAmount.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.api.bolt.Product
import com.yandex.pay.core.finances.FinancialAmount
import com.yandex.pay.core.mvi.usecases.converter.OneWayConverter
import com.yandex.pay.core.network.models.CardItemQuantityDto
import com.yandex.pay.core.network.models.CartItemDto
import javax.inject.Inject

internal class ProductsListConverter @Inject constructor() :
    OneWayConverter<List<Product>, List<CartItemDto>> {

    /**
     * A product without a total gets FinancialAmount() from its no-argument constructor, never
     * null.
     */
    override fun convert(from: List<Product>): List<CartItemDto> = from.map { product ->
        CartItemDto(
            productId = product.id,
            quantity = CardItemQuantityDto(
                count = product.quantity.count
            ),
            total = product.total?.let { FinancialAmount(it) } ?: FinancialAmount(),
        )
    }
}
