package com.yandex.pay.base.network.converters

import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.core.mvi.usecases.converter.Converter
import com.yandex.pay.core.network.models.api.CurrencyCodeDto
import javax.inject.Inject

/**
 * Both enums list the same ISO 4217 codes, so each value maps to the one of the same name.
 */
internal class CurrencyCodeConverter @Inject constructor() : Converter<CurrencyCode, CurrencyCodeDto> {

    override fun convert(from: CurrencyCode): CurrencyCodeDto = CurrencyCodeDto.valueOf(from.name)

    override fun reverse(from: CurrencyCodeDto): CurrencyCode = CurrencyCode.valueOf(from.name)
}
