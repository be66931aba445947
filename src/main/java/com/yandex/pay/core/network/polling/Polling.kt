/*
 * Calls pollFunc, lets nextStep decide, and on Retry waits nextInterval then calls again; private
 * poll and retry recurse into each other, and the public poll turns any exception into a failed
 * Result.
 */
package com.yandex.pay.core.network.polling

import com.yandex.pay.core.network.models.time.TimeMark
import kotlinx.coroutines.delay

class Polling<T>(
    private val pollFunc: suspend () -> T,
    private val nextStep: suspend (T) -> PollingStep,
    private val pollingOptions: PollingOptions,
    private val startTimeMark: TimeMark
) {
    private tailrec suspend fun poll(retryCounter: Int): T {
        val response = pollFunc()
        val nextStep = nextStep(response)
        return when (nextStep) {
            PollingStep.Retry -> retry(retryCounter + 1)
            PollingStep.Done -> response
        }
    }

    private suspend fun retry(retryCounter: Int): T {
        // Checked only after a Retry, so a late Done still succeeds.
        if (startTimeMark.elapsedNow() > pollingOptions.timeout) {
            throw PollingException("Timeout reached")
        }
        delay(pollingOptions.nextInterval)
        return poll(retryCounter)
    }

    suspend fun poll(): Result<T> =
        runCatching { poll(0) }
}
