/*
 * Row models for the cashback list adapter: a stateless header, a row carrying cashback content
 * state, and a loyalty-conditions row that holds its own click callback.
 */
package com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter

import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.CashbackContentState

internal sealed interface CashbackItemAdapterContract {
    object HeaderItem: CashbackItemAdapterContract
    data class CashbackItemState(val state: CashbackContentState): CashbackItemAdapterContract
    class LoyaltyConditionsItemState(val onItemClicked: () -> Unit) : CashbackItemAdapterContract
}
