/*
 * Holds a card's optional id and balance with its state, and maps them into the PlusCardInfo
 * widget model.
 */
package com.yandex.pay.feature.bank.sdk.api.models

import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.finances.FinancialAmount
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo

data class CardInfo(
    val cardId: String?,
    val balance: CardBalance?,
    val cardInfoState: CardInfoState
) {
    
    /**
     * A null cardId, balance or cashback each become null in the result, and logoUrl is always
     * null. For example, a NEED_OPEN card with no balance and cashback 5 yields NeedOpen, no
     * amount and Cashback(5).
     */
    internal fun toPlusCardInfo(cashback: Int?): PlusCardInfo {
        return PlusCardInfo(
            cardId = cardId?.let { PlusCardInfo.Id(it) },
            state = when (cardInfoState) {
                CardInfoState.NORMAL -> PlusCardInfo.State.Content
                CardInfoState.NEED_OPEN -> PlusCardInfo.State.NeedOpen
            },
            cardAmount = balance?.let {
                PlusCardInfo.Amount(
                    formattedValue = it.formattedAmount,
                    value = FinancialAmount(it.amount)
                )
            },
            cashback = cashback?.let { PlusCardInfo.Cashback(it) },
            logoUrl = null,
            cardNetworkImageRes = DesignResources.drawable.ypay_ic_plus_card
        )
    }
}
