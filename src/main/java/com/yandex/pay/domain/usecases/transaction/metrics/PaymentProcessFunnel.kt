/*
 * Turns transaction states into payment-process metric events and sends them to Metrica. Each
 * event except the start event carries the milliseconds elapsed since the funnel was created.
 * `send` maps a state through `toMetrica` and compares the result with `lastEvent`. It forwards
 * the event only when it is non-null and not equal to the one sent before it.
 */
package com.yandex.pay.domain.usecases.transaction.metrics

import com.yandex.pay.base.core.models.transaction.TransactionState
import com.yandex.pay.base.metrica.events.EventPaymentProcess
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.time.TimeMark
import com.yandex.pay.core.network.utils.markNow

internal class PaymentProcessFunnel(
    val metrica: Metrica,
    private val paymentType: EventPaymentProcess.PaymentType,
    private val splitType: EventPaymentProcess.SplitType,
    private val paymentMethod: EventPaymentProcess.PaymentMethod
) {
    /**
     * Taken once when the funnel is created and never reset, so each reported duration is measured
     * from construction, not from the previous state.
     */
    private var marker: TimeMark = markNow()

    /**
     * Seeded with a start event, so the first `send` is compared against it rather than against
     * null.
     */
    @Volatile
    private var lastEvent: EventPaymentProcess =
        EventPaymentProcess.EventPaymentProcessStarted(paymentType, splitType, paymentMethod)

    /**
     * Returns null only for NotStarted. Authorized and Success both map to a Finished event with
     * true, and Error maps to Finished with false. For example, an Error seen 1500 ms after
     * construction yields Finished(paymentType, 1500, false).
     */
    private fun toMetrica(state: TransactionState): EventPaymentProcess? =
        when (state) {
            is TransactionState.NotStarted -> null // not reported
            is TransactionState.Initial -> EventPaymentProcess.EventPaymentProcessStarted(paymentType, splitType, paymentMethod)
            is TransactionState.Fingerprinting ->
                EventPaymentProcess.EventPaymentProcessFingerprinting(
                    paymentType,
                    marker.elapsedNow().inWholeMilliseconds
                )
            is TransactionState.Loading ->
                EventPaymentProcess.EventPaymentProcessFinishLoading(
                    paymentType,
                    marker.elapsedNow().inWholeMilliseconds
                )
            is TransactionState.ThreeDSChallenge ->
                EventPaymentProcess.EventPaymentProcessChallenge(
                    paymentType,
                    marker.elapsedNow().inWholeMilliseconds
                )
            is TransactionState.Authorized ->
                EventPaymentProcess.EventPaymentProcessFinished(
                    paymentType,
                    marker.elapsedNow().inWholeMilliseconds,
                    true
                )
            is TransactionState.Success ->
                EventPaymentProcess.EventPaymentProcessFinished(
                    paymentType,
                    marker.elapsedNow().inWholeMilliseconds,
                    true
                )
            is TransactionState.Error ->
                EventPaymentProcess.EventPaymentProcessFinished(
                    paymentType,
                    marker.elapsedNow().inWholeMilliseconds,
                    false
                )
            is TransactionState.NewSbpTokenRequest ->
                EventPaymentProcess.NewSbpPaymentTokenChallenge(
                    paymentType,
                    marker.elapsedNow().inWholeMilliseconds
                )
        }

    internal fun send(state: TransactionState) {
        val e = toMetrica(state)
        // Uses `equals`, so an event equal to the previous one is skipped, and NotStarted (null)
        // is never sent. `lastEvent` is updated before the event is handed to Metrica.
        if (lastEvent != e && e != null) {
            lastEvent = e
            metrica.send(e)
        }
    }
}
