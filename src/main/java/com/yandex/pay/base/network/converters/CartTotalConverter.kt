/*
 * Maps a cart total between a plain decimal string and CartTotalDto.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.core.finances.FinancialAmount
import com.yandex.pay.core.mvi.usecases.converter.Converter
import com.yandex.pay.core.network.models.CartTotalDto
import javax.inject.Inject

internal class CartTotalConverter @Inject constructor() : Converter<String, CartTotalDto> {

    /**
     * label is always null in the DTO.
     */
    override fun convert(from: String) = CartTotalDto(
        amount = FinancialAmount(from),
        label = null,
    )

    /**
     * toPlainString avoids scientific notation, so an amount of 1E+3 comes back as "1000".
     */
    override fun reverse(from: CartTotalDto) = from.amount.toBigDecimal().toPlainString()
}
