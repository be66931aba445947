/*
 * Wraps the dispatch of ExpirationDateFocusIntent as a plain callback, so a button action can post
 * it to the view model when pressed.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.core.mvi.components.intent

internal class ExpirationDateFocusDeferredIntent<TState : AddCardOpenState>(
    private val viewModel: BaseAddCardViewModel<TState>,
) : () -> Unit {

    override fun invoke() {
        viewModel.intent(ExpirationDateFocusIntent())
    }
}
