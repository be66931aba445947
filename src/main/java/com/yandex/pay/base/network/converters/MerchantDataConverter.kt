/*
 * Converts merchant data between the API model, whose id, name and url are wrapper types, and the
 * network DTO, which holds their raw values.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.api.MerchantId
import com.yandex.pay.base.api.MerchantName
import com.yandex.pay.base.api.MerchantUrl
import com.yandex.pay.core.mvi.usecases.converter.Converter
import com.yandex.pay.core.network.models.MerchantDataDto
import javax.inject.Inject

internal class MerchantDataConverter @Inject constructor() : Converter<MerchantData, MerchantDataDto> {
    /**
     * Unwraps each wrapper's value. The url is optional, so a missing one stays null.
     */
    override fun convert(from: MerchantData): MerchantDataDto {
        return MerchantDataDto(
            id = from.id.value,
            name = from.name.value,
            url = from.url?.value
        )
    }

    /**
     * Rewraps the raw values. let with the MerchantUrl constructor reference builds a url wrapper
     * only when the DTO has a url.
     */
    override fun reverse(from: MerchantDataDto): MerchantData {
        return MerchantData(
            id = MerchantId(from.id),
            name = MerchantName(from.name),
            url = from.url?.let(::MerchantUrl)
        )
    }
}
