/*
 * Delegates entirely to the view model's disablePopupNfcHint on the state context and returns the
 * state it produces.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.core.mvi.components.StateContext

internal class FragmentTouchReducer<TState : AddCardOpenState>(
    private val viewModel: BaseAddCardViewModel<TState>
) : (StateContext<TState>) -> TState {

    override fun invoke(context: StateContext<TState>): TState =
        with(viewModel) { context.disablePopupNfcHint() }
}
