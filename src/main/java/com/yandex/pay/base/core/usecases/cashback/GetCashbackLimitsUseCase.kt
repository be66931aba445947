/*
 * Turns the repository's current cashback into a list of domain records. The list is empty while
 * the value is null and holds one entry otherwise. Each entry carries the whole amount, the
 * optional limits with the month name of their period, and the PAY type.
 */
package com.yandex.pay.base.core.usecases.cashback

import com.yandex.pay.base.core.models.cashback.Cashback
import com.yandex.pay.base.core.models.cashback.CashbackDomainData
import com.yandex.pay.base.core.models.cashback.CashbackDomainLimits
import com.yandex.pay.base.core.models.cashback.CashbackLimits
import com.yandex.pay.base.core.models.cashback.CashbackType
import com.yandex.pay.base.core.repositories.cashback.CashbackRepository

import java.text.SimpleDateFormat
import java.util.Calendar

import javax.inject.Inject

internal class GetCashbackLimitsUseCase @Inject constructor(
    private val cashbackRepository: CashbackRepository,
) {
    val cashback: List<CashbackDomainData>
        get() = listOfNotNull(cashbackRepository.stateFlow.value).map(::mapToPayCashbackDomainLimits)

    private fun mapToPayCashbackDomainLimits(cashback: Cashback) =
        CashbackDomainData(
            cashback.amount.toBigDecimal().toInt(),
            cashback.cashbackLimits?.let {
                CashbackDomainLimits(
                    it.spent.toInt(),
                    it.spendingLimit.toInt(),
                    getCurrentMonth(it),
                )
            },
            CashbackType.PAY
        )

    /**
     * Parses periodStart as a zoneless date-time and returns the standalone month name in the
     * default locale. parse throws ParseException if the text does not match the pattern.
     */
    private fun getCurrentMonth(cashbackLimits: CashbackLimits): String {
        val format = "yyyy-MM-dd'T'HH:mm:ss"
        val date = SimpleDateFormat(format).parse(cashbackLimits.periodStart)
        val calendar = Calendar.getInstance().apply { time = date }
        return SimpleDateFormat("LLLL").format(calendar.time)
    }
}
