/*
 * Turns each emitted card list, which may be null, into an ObserveCardsReducer and submits it
 * through the intent context. The list therefore reaches state only through that reducer.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveCardsCollector(
    private val intentContext: IntentContext<AddCardOpenState, AddCardSideEffect>,
    private val model: BaseAddCardViewModel<AddCardOpenState>,
) : FlowCollector<List<*>?> {

    override suspend fun emit(value: List<*>?) {
        intentContext.reducer(ObserveCardsReducer(model, value))
    }
}
