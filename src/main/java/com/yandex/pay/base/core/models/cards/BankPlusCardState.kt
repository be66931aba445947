/*
 * Bank Plus card state: Empty when there is nothing to show, or Data wrapping optional card info.
 */
package com.yandex.pay.base.core.models.cards

import com.yandex.pay.feature.bank.sdk.api.models.CardInfo

sealed interface BankPlusCardState {

    object Empty : BankPlusCardState

    data class Data(
        val cardInfo: CardInfo? = null,
    ) : BankPlusCardState
}
