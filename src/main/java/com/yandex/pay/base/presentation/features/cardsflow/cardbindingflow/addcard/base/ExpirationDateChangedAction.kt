package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

/**
 * Does nothing when invoked; ExpirationDateChangedReducer sets it as the AddCard action.
 */
internal object ExpirationDateChangedAction : (() -> Unit) {

    override fun invoke() = Unit
}
