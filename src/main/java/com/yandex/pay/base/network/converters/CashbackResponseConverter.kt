package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.cashback.Cashback
import com.yandex.pay.base.core.models.cashback.CashbackLimits
import com.yandex.pay.core.mvi.usecases.converter.OneWayConverter
import com.yandex.pay.core.network.models.CashbackLimitsDto
import com.yandex.pay.core.network.models.cashback.v1.CashbackResponseDto
import javax.inject.Inject

internal class CashbackResponseConverter @Inject constructor(
    private val currencyCodeConverter: CurrencyCodeConverter,
) : OneWayConverter<CashbackResponseDto, Cashback> {

    override fun convert(from: CashbackResponseDto): Cashback =
        Cashback(
            amount = from.cashback.amount,
            category = from.cashback.category,
            cashbackLimits = from.cashback.cashbackLimits?.toDomain(),
            yaBankAmount = from.cashback.yaBankAmount,
            totalCashbackAmount = from.cashback.totalCashbackAmount,
            sbpCategory = from.cashback.sbpCategory,
            sbpTotalAmount = from.cashback.sbpTotalAmount,
        )

    /**
     * A missing limits block never reaches this extension, because the safe call in convert leaves
     * cashbackLimits null.
     */
    private fun CashbackLimitsDto.toDomain(): CashbackLimits =
        CashbackLimits(
            periodStart = periodStart,
            periodEnd = periodEnd,
            spendingLimit = spendingLimit.toDouble(),
            spent = spent.toDouble(),
            currency = currencyCodeConverter.reverse(currency),
        )
}
