package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.cashback.CashbackOwner
import com.yandex.pay.core.mvi.usecases.converter.OneWayConverter
import com.yandex.pay.core.finances.FinancialAmount
import com.yandex.pay.core.network.models.cashback.v1.CashbackRequestDto
import com.yandex.pay.core.network.models.cashback.CheckoutSheet
import javax.inject.Inject

internal class CashbackRequestConverter @Inject constructor() : OneWayConverter<CashbackOwner, CashbackRequestDto> {
    /**
     * usage is true exactly when a card id is present, and showYaBank is always true.
     * The currency is sent by its enum name.
     */
    override fun convert(from: CashbackOwner) = CashbackRequestDto(
        checkoutSheet = CheckoutSheet(
            merchantId = from.merchantId.value,
            orderTotal = from.total.toBigDecimalOrNull()?.let(::FinancialAmount),
            currencyCode = from.currencyCode.name,
        ),
        cardId = from.cardId,
        showYaBank = true,
        usage = from.cardId != null,
    )
}
