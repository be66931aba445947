/*
 * Copies a mark quantity's numerator and denominator between the domain and network models, in
 * both directions.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.renderdetails.MarkQuantity
import com.yandex.pay.core.mvi.usecases.converter.Converter
import com.yandex.pay.core.network.models.MarkQuantityDto
import javax.inject.Inject

internal class MarkQuantityConverter @Inject constructor() : Converter<MarkQuantity?, MarkQuantityDto?> {
    override fun convert(from: MarkQuantity?): MarkQuantityDto? {
        // Null input gives null output. The values are not checked, so a zero denominator is
        // copied unchanged.
        return from?.let {
            MarkQuantityDto(
                numerator = it.numerator,
                denominator = it.denominator
            )
        }
    }

    override fun reverse(from: MarkQuantityDto?): MarkQuantity? {
        return from?.let {
            MarkQuantity(
                numerator = it.numerator,
                denominator = it.denominator
            )
        }
    }
}
