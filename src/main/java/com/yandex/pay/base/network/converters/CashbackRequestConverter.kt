package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.cashback.CashbackOwner
import com.yandex.pay.core.mvi.usecases.converter.OneWayConverter
import com.yandex.pay.core.network.models.CashbackRequestDto
import com.yandex.pay.core.network.models.CheckoutSheet
import javax.inject.Inject

internal class CashbackRequestConverter @Inject constructor() : OneWayConverter<CashbackOwner, CashbackRequestDto> {
    /**
     * isTrustCardSelected is true exactly when a card id is present, and saveCard is always true.
     * The currency is sent by its enum name.
     */
    override fun convert(from: CashbackOwner) = CashbackRequestDto(
        checkout = CheckoutSheet(
            merchantId = from.merchantId.value,
            orderAmount = from.total,
            currencyCode = from.currencyCode.name,
        ),
        cardId = from.cardId,
        isTrustCardSelected = from.cardId != null,
        saveCard = true,
    )
}
