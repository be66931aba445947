/*
 * Builds a domain BankLogo from a BankLogoDto.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.cards.BankLogo
import com.yandex.pay.core.mvi.usecases.converter.OneWayConverter
import com.yandex.pay.core.network.models.BankLogoDto
import javax.inject.Inject

internal class BankLogosConverter @Inject constructor() : OneWayConverter<BankLogoDto, BankLogo> {

    override fun convert(from: BankLogoDto) = BankLogo(
        shortLogo = from.shortLogo.toDomain(),
        circleLogo = from.circleLogo.toDomain(),
    )
}
