/*
 * The screen starts in LOADING with an empty list; in CONTENT it carries the mapped entries.
 */
package com.yandex.pay.base.presentation.features.cashbackinfo.presentation

internal data class CashbackListContentState(
    val stateView: StateView,
    val listCashbackContentState: List<CashbackContentState>,
) {
    enum class StateView {
        LOADING,
        CONTENT,
    }
}
