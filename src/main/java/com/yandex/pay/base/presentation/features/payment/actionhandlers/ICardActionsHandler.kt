/*
 * Callbacks for card list taps: picking a saved card by its id, or adding one.
 */
package com.yandex.pay.base.presentation.features.payment.actionhandlers

import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo

internal interface ICardActionsHandler {
    fun onCardClick(
        selectedCard: UserCardInfo.Id,
    )

    fun onAddCardClick()
}
