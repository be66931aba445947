package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

/**
 * Does nothing when invoked; CvvFocusReducer sets it as the AddCard action.
 */
internal object CvvFocusAction : (() -> Unit) {

    override fun invoke() = Unit
}
