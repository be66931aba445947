package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract

/**
 * The part of the card form the user is on: the number first, then expiry date and CVV, then the
 * binding itself.
 */
internal sealed interface AddCardStep {

    object CardNumber : AddCardStep

    object CardDetails : AddCardStep

    data class CardBinding(val state: InteractiveState) : AddCardStep
}
