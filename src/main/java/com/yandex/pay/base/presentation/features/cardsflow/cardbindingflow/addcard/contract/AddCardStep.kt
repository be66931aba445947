package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract

/**
 * The part of the card form the user is on: the number first, then expiry date and CVV, then the
 * binding itself.
 */
internal sealed interface AddCardStep {

    /**
     * Only a binding step that has locked user actions locks the form.
     */
    val isLocker: Boolean
        get() = this is CardBinding && state == InteractiveState.LOCK_USER_ACTIONS

    object CardNumber : AddCardStep

    object CardDetails : AddCardStep

    data class CardBinding(val state: InteractiveState) : AddCardStep
}
