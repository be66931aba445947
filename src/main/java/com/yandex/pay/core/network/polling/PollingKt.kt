/*
 * Starts a Polling run, with its timeout timed from the mark taken at this call, and returns its
 * Result.
 */
@file:JvmName("PollingKt")

package com.yandex.pay.core.network.polling

import com.yandex.pay.core.network.utils.markNow

suspend fun <T> startPolling(
    pollFunc: suspend () -> T,
    nextStep: suspend (T) -> PollingStep,
    options: PollingOptions
): Result<T> = Polling(
    pollFunc = pollFunc,
    nextStep = nextStep,
    pollingOptions = options,
    startTimeMark = markNow()
).poll()
