/*
 * Turns plus-card creation states into analytics events and sends them through Metrica, stamping
 * success and failure events with whole milliseconds since creation began. One session-scoped
 * timer serves all events; it restarts on each start state, so durations count from the latest
 * start.
 */
package com.yandex.pay.domain.usecases.pluscard

import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.time.TimeMark
import com.yandex.pay.core.network.utils.markNow
import com.yandex.pay.data.metrica.pluscard.PlusCardCreatingState
import com.yandex.pay.data.metrica.pluscard.PlusCardEvent
import javax.inject.Inject

@SessionScope
internal class PlusCardMetricaFunnel @Inject constructor(
    private val metrica: Metrica
) {
    /**
     * Set at construction, so a success or error that arrives before any start is still timed,
     * counting from when this instance was built.
     */
    private var marker: TimeMark = markNow()

    internal fun send(state: PlusCardCreatingState) {
        // The event is built before the timer resets below; this is harmless because the start
        // event carries no duration.
        val event = state.toEvent()
        when (state) {
            is PlusCardCreatingState.CreateFlowStarted -> {
                marker = markNow()
                metrica.send(event)
            }
            is PlusCardCreatingState.ErrorHasOccurred -> {
                // An error is reported to the bank SDK error channel and also sent as an ordinary
                // event.
                metrica.reportBankSdkError(event)
                metrica.send(event)
            }
            is PlusCardCreatingState.PlusCardCreatedSuccessful -> {
                metrica.send(event)
            }
            else -> {
            }
        }
    }

    private fun PlusCardCreatingState.toEvent() = when (this) {
        is PlusCardCreatingState.CreateFlowStarted -> PlusCardEvent.OpenPlusCard(isSplitEnabled = isSpitEnabled)
        is PlusCardCreatingState.PlusCardCreatedSuccessful -> PlusCardEvent.PlusCardCreatedSuccessful(
            timeFromBegin = marker.elapsedNow().inWholeMilliseconds,
        )
        is PlusCardCreatingState.ErrorHasOccurred -> PlusCardEvent.PlusCardCreatedFailure(
            timeFromBegin = marker.elapsedNow().inWholeMilliseconds,
        )
    }
}
