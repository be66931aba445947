package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract

/**
 * While the card is being bound the form is either locked or open for the user again (3DS
 * challenge, error).
 */
internal enum class InteractiveState {
    USER_INPUT,
    LOCK_USER_ACTIONS,
}
