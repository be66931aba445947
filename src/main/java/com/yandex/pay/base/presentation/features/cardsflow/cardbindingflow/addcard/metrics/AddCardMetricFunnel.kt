/*
 * Turns successive CardBindingState values into EventAddCardProcess metrics, timing each from the
 * first state that is not NotStarted. send starts the TimeMark on that first state, maps the state
 * to an event carrying elapsed milliseconds, and hands it to Metrica only when its name differs
 * from the last event sent, so a repeated state is reported once.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.metrics

import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.metrica.events.EventAddCardProcess
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.time.TimeMark
import com.yandex.pay.core.network.utils.markNow

internal class AddCardMetricFunnel(private val metrica: Metrica) {

    @Volatile
    private var lastEvent: EventAddCardProcess? = null
    /**
     * Set once and never reset, so every later event's timeMillis counts from this mark.
     */
    private var marker: TimeMark? = null

    private fun CardBindingState.toMetric(marker: TimeMark): EventAddCardProcess? {
        return when (this) {
            is CardBindingState.Authorized,
            is CardBindingState.Success -> {
                EventAddCardProcess.Finished(
                    isSuccess = true,
                    timeMillis = marker.elapsedNow().inWholeMilliseconds
                )
            }
            is CardBindingState.Error -> {
                EventAddCardProcess.Finished(
                    isSuccess = false,
                    timeMillis = marker.elapsedNow().inWholeMilliseconds
                )
            }
            // Yields no event, so send returns before lastEvent is touched.
            CardBindingState.NotStarted -> null
            CardBindingState.Loading -> {
                EventAddCardProcess.Loading(
                    timeMillis = marker.elapsedNow().inWholeMilliseconds,
                )
            }
            CardBindingState.Initial -> EventAddCardProcess.Start
            is CardBindingState.ThreeDSChallenge -> {
                EventAddCardProcess.Challenge(
                    timeMillis = marker.elapsedNow().inWholeMilliseconds
                )
            }
        }
    }

    fun send(
        addCardState: CardBindingState
    ) {
        // The clock starts only while nothing has been sent. If NotStarted arrives first, marker
        // stays null and the return below drops it; if Initial arrives first, time zero is marked
        // here and Start is sent.
        if (marker == null && lastEvent == null && addCardState != CardBindingState.NotStarted) {
            marker = markNow()
        }
        val marker = marker ?: return
        val event = addCardState.toMetric(marker) ?: return
        // Events with the same name are sent only once in a row, whatever their timeMillis.
        if (lastEvent == null || lastEvent?.name != event.name) {
            lastEvent = event
            metrica.send(event)
        }
    }
}
