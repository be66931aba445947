package com.yandex.pay.base.presentation.features.cashbackinfo.presentation

import androidx.annotation.StringRes

/**
 * One cashback entry of the cashback screen: the points accrued for this payment and, when the
 * monthly limit is known, how much of it is spent.
 */
internal data class CashbackContentState(
    val amount: Int,
    @StringRes val titleTextId: Int,
    @StringRes val subtitleTextId: Int,
    val cashbackLimitState: CashbackLimitState?,
) {
    data class CashbackLimitState(
        val progress: Int,
        val limit: Int,
        val month: String,
    )
}
