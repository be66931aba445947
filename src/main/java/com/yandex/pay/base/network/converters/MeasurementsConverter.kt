/*
 * Copies package measurements, meaning length, height, width and weight, between the domain and
 * network models in both directions.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.renderdetails.Measurements
import com.yandex.pay.core.mvi.usecases.converter.Converter
import com.yandex.pay.core.network.models.MeasurementsDto
import javax.inject.Inject

internal class MeasurementsConverter @Inject constructor() : Converter<Measurements?, MeasurementsDto?> {
    override fun convert(from: Measurements?): MeasurementsDto? {
        // Each value is copied unchanged, with no unit change or rounding. A null input yields
        // null, not an empty object.
        return from?.let {
            MeasurementsDto(
                length = it.length,
                height = it.height,
                width = it.width,
                weight = it.weight
            )
        }
    }

    override fun reverse(from: MeasurementsDto?): Measurements? {
        return from?.let {
            Measurements(
                length = it.length,
                height = it.height,
                width = it.width,
                weight = it.weight
            )
        }
    }
}
