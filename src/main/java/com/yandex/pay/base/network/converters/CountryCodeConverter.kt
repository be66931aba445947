/*
 * Maps country codes between the public API enum and the network enum in both directions, each
 * constant to the one of the same name.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.api.CountryCode
import com.yandex.pay.core.mvi.usecases.converter.Converter
import com.yandex.pay.core.network.models.api.CountryCodeDto
import javax.inject.Inject

internal class CountryCodeConverter @Inject constructor() :
    Converter<CountryCode, CountryCodeDto> {

    /**
     * The when has no else branch, so a constant added to either enum will not compile until both
     * methods map it.
     */
    override fun convert(from: CountryCode): CountryCodeDto = when (from) {
        CountryCode.RU -> CountryCodeDto.RU
        CountryCode.US -> CountryCodeDto.US
    }

    override fun reverse(from: CountryCodeDto): CountryCode = when (from) {
        CountryCodeDto.RU -> CountryCode.RU
        CountryCodeDto.US -> CountryCode.US
    }
}
