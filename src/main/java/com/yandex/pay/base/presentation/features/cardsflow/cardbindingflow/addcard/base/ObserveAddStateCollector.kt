/*
 * Receives each card binding state from a flow and reports it to the metric funnel. It then hands
 * the state to the model's reduce function that matches its type, and ThreeDSChallenge gets its
 * own function.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.metrics.AddCardMetricFunnel

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveAddStateCollector(
    private val addCardMetricFunnel: AddCardMetricFunnel,
    private val model: BaseAddCardViewModel<AddCardOpenState>,
) : FlowCollector<CardBindingState> {

    override suspend fun emit(state: CardBindingState) {
        with(model) {
            // Metrics go out first for every state, including NotStarted, which changes nothing
            // else.
            addCardMetricFunnel.send(state)
            when (state) {
                is CardBindingState.NotStarted -> Unit
                is CardBindingState.Error -> reduceError()
                is CardBindingState.ThreeDSChallenge -> reduceThreeDSChallenge()
                else -> reduceOther(state)
            }
        }
    }
}
