/*
 * Copies discount lists between the domain Discount model and the network DiscountDto, field for
 * field, in both directions.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.renderdetails.Discount
import com.yandex.pay.core.mvi.usecases.converter.Converter
import com.yandex.pay.core.network.models.DiscountDto
import javax.inject.Inject

internal class DiscountsConverter @Inject constructor() : Converter<List<Discount>?, List<DiscountDto>?> {
    override fun convert(from: List<Discount>?): List<DiscountDto>? {
        // A null list maps to null and an empty list to an empty list. Every element keeps its id,
        // amount and description, in the same order.
        return from?.map {
            DiscountDto(
                id = it.id,
                amount = it.amount,
                description = it.description
            )
        }
    }

    override fun reverse(from: List<DiscountDto>?): List<Discount>? {
        return from?.map {
            Discount(
                id = it.id,
                amount = it.amount,
                description = it.description
            )
        }
    }
}
