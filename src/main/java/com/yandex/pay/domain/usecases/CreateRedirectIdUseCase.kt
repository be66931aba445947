/*
 * Asks the pay backend to create a redirect id for a payment URL. An empty response is retried
 * every second for up to ten seconds. The outcome is exposed as a cold flow that emits one value,
 * which is null when polling yields nothing usable.
 */
package com.yandex.pay.domain.usecases

import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.network.polling.PollingOptions
import com.yandex.pay.core.network.polling.PollingStep
import com.yandex.pay.core.network.polling.startPolling
import com.yandex.pay.data.network.pay.PayApi
import com.yandex.pay.data.network.pay.models.redirect.CreateRedirectIdDto
import com.yandex.pay.data.network.pay.models.redirect.CreateRedirectIdResponseDto
import com.yandex.pay.domain.models.RedirectId

import javax.inject.Inject

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class CreateRedirectIdUseCase @Inject constructor(
    private val api: PayApi,
) : UseCase<String, Flow<RedirectId?>>(Dispatchers.IO) {

    private suspend fun pollingFunction(paymentUrl: String): CreateRedirectIdResponseDto? {
        return api.createRedirectId(CreateRedirectIdDto(paymentUrl))
    }

    /**
     * A null response means no id is available yet, so polling repeats. Any non-null response ends
     * polling.
     */
    private fun nextStep(response: CreateRedirectIdResponseDto?): PollingStep =
        if (response == null) PollingStep.Retry else PollingStep.Done

    /**
     * Polling starts only when the returned flow is collected, and each new collection polls
     * again.
     */
    override suspend fun run(params: String): Flow<RedirectId?> = flow {
        val response = startPolling(
            pollFunc = { pollingFunction(params) },
            nextStep = ::nextStep,
            options = POLLING_OPTIONS,
        )
        // getOrNull yields null when polling did not succeed, so collectors receive null instead
        // of an exception.
        val redirectId =
            response.getOrNull()?.let { data -> RedirectId(value = data.redirectId) }
        emit(redirectId)
    }

    private companion object {
        /**
         * Sets the pause between attempts and the overall time limit for polling.
         */
        val POLLING_OPTIONS = PollingOptions(
            nextInterval = 1.seconds,
            timeout = 10.seconds,
        )
    }
}
