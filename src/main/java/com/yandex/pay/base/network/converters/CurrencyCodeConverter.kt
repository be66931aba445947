package com.yandex.pay.base.network.converters

import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.core.mvi.usecases.converter.Converter
import com.yandex.pay.core.network.models.api.CurrencyCodeDto
import javax.inject.Inject

/**
 * Every code must appear in both whens. There is no else branch, so an unmapped constant breaks
 * compilation instead of falling back to a default.
 */
internal class CurrencyCodeConverter @Inject constructor() :
    Converter<CurrencyCode, CurrencyCodeDto> {
    /**
     * Keep this table and reverse in the same pairs. A code mapped to a different counterpart in
     * one direction would change currency after a round trip, for example RUB going out and coming
     * back as something else.
     */
    override fun convert(from: CurrencyCode): CurrencyCodeDto {
        return when (from) {
            CurrencyCode.RUB -> CurrencyCodeDto.RUB
            CurrencyCode.BYN -> CurrencyCodeDto.BYN
            CurrencyCode.USD -> CurrencyCodeDto.USD
            CurrencyCode.EUR -> CurrencyCodeDto.EUR
            CurrencyCode.KZT -> CurrencyCodeDto.KZT
            CurrencyCode.UAH -> CurrencyCodeDto.UAH
            CurrencyCode.AMD -> CurrencyCodeDto.AMD
            CurrencyCode.GEL -> CurrencyCodeDto.GEL
            CurrencyCode.AZN -> CurrencyCodeDto.AZN
            CurrencyCode.KGS -> CurrencyCodeDto.KGS
            CurrencyCode.GBP -> CurrencyCodeDto.GBP
            CurrencyCode.SEK -> CurrencyCodeDto.SEK
            CurrencyCode.PLN -> CurrencyCodeDto.PLN
            CurrencyCode.INR -> CurrencyCodeDto.INR
            CurrencyCode.CZK -> CurrencyCodeDto.CZK
            CurrencyCode.CAD -> CurrencyCodeDto.CAD
            CurrencyCode.BRL -> CurrencyCodeDto.BRL
            CurrencyCode.AUD -> CurrencyCodeDto.AUD
            CurrencyCode.UZS -> CurrencyCodeDto.UZS
        }
    }

    /**
     * Used by response converters such as cashback limits and order details to read the server's
     * currency.
     */
    override fun reverse(from: CurrencyCodeDto): CurrencyCode {
        return when (from) {
            CurrencyCodeDto.RUB -> CurrencyCode.RUB
            CurrencyCodeDto.BYN -> CurrencyCode.BYN
            CurrencyCodeDto.USD -> CurrencyCode.USD
            CurrencyCodeDto.EUR -> CurrencyCode.EUR
            CurrencyCodeDto.KZT -> CurrencyCode.KZT
            CurrencyCodeDto.UAH -> CurrencyCode.UAH
            CurrencyCodeDto.AMD -> CurrencyCode.AMD
            CurrencyCodeDto.GEL -> CurrencyCode.GEL
            CurrencyCodeDto.AZN -> CurrencyCode.AZN
            CurrencyCodeDto.KGS -> CurrencyCode.KGS
            CurrencyCodeDto.GBP -> CurrencyCode.GBP
            CurrencyCodeDto.SEK -> CurrencyCode.SEK
            CurrencyCodeDto.PLN -> CurrencyCode.PLN
            CurrencyCodeDto.INR -> CurrencyCode.INR
            CurrencyCodeDto.CZK -> CurrencyCode.CZK
            CurrencyCodeDto.CAD -> CurrencyCode.CAD
            CurrencyCodeDto.BRL -> CurrencyCode.BRL
            CurrencyCodeDto.AUD -> CurrencyCode.AUD
            CurrencyCodeDto.UZS -> CurrencyCode.UZS
        }
    }
}
