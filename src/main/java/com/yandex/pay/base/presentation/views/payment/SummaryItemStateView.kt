/*
 * Immutable snapshot of one order-summary row: its phase, optional merchant, currency, unformatted
 * sum text, whether it accepts clicks and how many products it lists.
 */
package com.yandex.pay.base.presentation.views.payment

import com.yandex.pay.base.api.CurrencyCode

data class SummaryItemStateView(
    val summaryState: State,
    val merchantName: String?,
    val currencyCode: CurrencyCode,
    val orderSum: String,
    val isClickable: Boolean,
    val countProducts: Int,
) {
    enum class State {
        NORMAL,
        LOADING
    }

    companion object {
        /**
         * Initial value: LOADING, so the row hides its texts until a NORMAL state arrives.
         */
        val DEFAULT_STATE: SummaryItemStateView = SummaryItemStateView(
            summaryState = State.LOADING,
            merchantName = null,
            currencyCode = CurrencyCode.RUB,
            orderSum = "",
            isClickable = false,
            countProducts = 0,
        )
    }
}
