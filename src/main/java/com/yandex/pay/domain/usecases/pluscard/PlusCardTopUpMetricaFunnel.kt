/*
 * Maps plus-card top-up states to analytics events and times each outcome from when the top-up
 * flow started. The timer is null until a start state arrives, so failure, pending or success
 * states reported before any start build no event and are dropped.
 */
package com.yandex.pay.domain.usecases.pluscard

import com.yandex.pay.core.di.scopes.FragmentScope
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.time.TimeMark
import com.yandex.pay.core.network.utils.markNow
import com.yandex.pay.data.metrica.pluscard.PlusCardEvent
import com.yandex.pay.data.metrica.pluscard.PlusCardTopUpState
import javax.inject.Inject

@FragmentScope
internal class PlusCardTopUpMetricaFunnel @Inject constructor(
    private val metrica: Metrica
) {
    /**
     * Null means no start has been seen by this instance; each later start overwrites it.
     */
    private var marker: TimeMark? = null

    internal fun send(state: PlusCardTopUpState) {
        val event = state.toEvent()

        when (state) {
            is PlusCardTopUpState.TopUpFlowStarted -> {
                marker = markNow()

                event?.let(metrica::send)
            }
            PlusCardTopUpState.TopUpFailure -> {
                // Failures go only to the bank SDK error channel, while the start, pending and
                // success events go through send.
                event?.let(metrica::reportBankSdkError)
            }
            else -> {
                event?.let(metrica::send)
            }
        }
    }

    private fun PlusCardTopUpState.toEvent() = when (this) {
        is PlusCardTopUpState.TopUpFlowStarted -> {
            PlusCardEvent.StartTopUpPlusCard(isSplitEnabled = this.isSpitEnabled)
        }
        PlusCardTopUpState.TopUpFailure -> {
            // For example, a failure 1500 ms after the start gives timeFromBegin = 1500; with no
            // start recorded, the result is null.
            marker?.let { marker -> PlusCardEvent.TopUpPlusCardFailure(timeFromBegin = marker.elapsedNow().inWholeMilliseconds) }
        }
        PlusCardTopUpState.TopUpPending -> {
            marker?.let { marker -> PlusCardEvent.TopUpPlusCardPending(timeFromBegin = marker.elapsedNow().inWholeMilliseconds) }
        }
        PlusCardTopUpState.TopUpSuccessful -> {
            marker?.let { marker -> PlusCardEvent.TopUpPlusCardSuccess(timeFromBegin = marker.elapsedNow().inWholeMilliseconds) }
        }
    }
}
