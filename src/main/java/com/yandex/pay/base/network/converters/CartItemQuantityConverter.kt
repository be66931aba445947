/*
 * Maps a cart item's quantity between CartItemQuantity and CardItemQuantityDto, copying count,
 * available and label unchanged in both directions.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.renderdetails.CartItemQuantity
import com.yandex.pay.core.mvi.usecases.converter.Converter
import com.yandex.pay.core.network.models.CardItemQuantityDto
import javax.inject.Inject

internal class CartItemQuantityConverter @Inject constructor() : Converter<CartItemQuantity, CardItemQuantityDto> {

    /**
     * Neither direction checks values, so any count and available pass through as they are, with
     * no rule between them.
     */
    override fun convert(from: CartItemQuantity) = CardItemQuantityDto(
        count = from.count,
        available = from.available,
        label = from.label,
    )

    override fun reverse(from: CardItemQuantityDto) = CartItemQuantity(
        count = from.count,
        available = from.available,
        label = from.label,
    )
}
