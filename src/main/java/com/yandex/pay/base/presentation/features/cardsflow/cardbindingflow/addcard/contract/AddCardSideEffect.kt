package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract

/**
 * One-off commands to the card form: which field takes the input focus.
 */
internal sealed interface AddCardSideEffect {

    object GainFocusNumber : AddCardSideEffect

    object GainFocusExpirationDate : AddCardSideEffect

    object GainFocusCvv : AddCardSideEffect
}
