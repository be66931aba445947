/*
 * Runs a suspending call that returns a Result and, on failure, waits and calls it again,
 * returning the first success or the last failure. Chained setters change the fields that start
 * reads, so set them before calling start.
 */
package com.yandex.pay.widgets.common.network.polling

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.delay

fun <T> polling(pollingFunc: suspend () -> Result<T>): PollingConfig<T> {
    return PollingConfig(pollingFunc)
}

class PollingConfig<T>(private val pollingFunc: suspend () -> Result<T>) {

    private var retryCount: Int = 5
    private var retryDelay: Duration = 1.seconds

    // Retries failed results after retryDelay until retryCount attempts are used up
    private suspend fun performPolling(attempt: Int): Result<T> {
        val result = pollingFunc()

        return if (result.isSuccess || !continuePolling(attempt)) {
            result
        } else {
            delay(retryDelay)
            performPolling(attempt + 1)
        }
    }

    private fun continuePolling(attempt: Int): Boolean {
        // With the default count of 5, attempts 0 to 5 run, so up to six calls are made; a count
        // of 0 or less allows only one call.
        return attempt < retryCount
    }

    suspend fun start(): Result<T> {
        return performPolling(0)
    }

    fun withRetryCount(count: Int): PollingConfig<T> {
        retryCount = count
        return this
    }

    fun withRetryDelay(delay: Duration): PollingConfig<T> {
        retryDelay = delay
        return this
    }
}
