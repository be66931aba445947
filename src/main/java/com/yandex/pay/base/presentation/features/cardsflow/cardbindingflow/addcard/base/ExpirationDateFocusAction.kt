package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

/**
 * Does nothing when invoked; ExpirationDateFocusReducer sets it as the AddCard action.
 */
internal object ExpirationDateFocusAction : (() -> Unit) {

    override fun invoke() = Unit
}
