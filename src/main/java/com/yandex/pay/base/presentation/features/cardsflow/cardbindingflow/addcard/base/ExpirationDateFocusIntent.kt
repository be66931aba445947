/*
 * Emits the GainFocusCvv side effect and leaves state untouched. TState is bounded only by Any
 * because state is never read. ExpirationDateFocusDeferredIntent dispatches it when the enabled
 * date-focused button is pressed.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.sideEffect

internal class ExpirationDateFocusIntent<TState : Any> : suspend (IntentContext<TState, AddCardSideEffect>) -> Unit {

    override suspend fun invoke(context: IntentContext<TState, AddCardSideEffect>) {
        context.sideEffect(
            AddCardSideEffect.GainFocusCvv
        )
    }
}
