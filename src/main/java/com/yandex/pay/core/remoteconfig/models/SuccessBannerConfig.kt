/*
 * Groups two Long values, a FinancialAmount and two strings into one immutable value; none of them
 * is validated when constructed.
 */
package com.yandex.pay.core.remoteconfig.models

import com.yandex.pay.core.finances.FinancialAmount

internal data class SuccessBannerConfig(
    val trialPeriod: Long,
    val plusPrice: FinancialAmount,
    val bonusPoints: Long,
    val withoutCardCashback: String,
    val otherCashback: String
)
