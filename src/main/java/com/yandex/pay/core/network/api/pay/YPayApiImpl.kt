package com.yandex.pay.core.network.api.pay

import com.yandex.pay.core.network.common.NetworkFacade
import com.yandex.pay.core.network.common.NetworkName
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.logger.RequestsLogger
import com.yandex.pay.core.network.models.Payload
import com.yandex.pay.core.network.models.SessionBindingRequestDto
import com.yandex.pay.core.network.models.UserCardDto
import com.yandex.pay.core.network.models.time.TimedValue
import com.yandex.pay.core.network.polling.PollingOptions
import com.yandex.pay.core.network.polling.PollingStep
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.transaction.SessionBindingRequest
import com.yandex.pay.core.network.response.error.YPayApiErrorDetails
import com.yandex.pay.core.network.serializer.Serializer
import com.yandex.pay.core.network.utils.markNow

import javax.inject.Inject

import kotlinx.coroutines.delay

import okhttp3.ResponseBody

internal class YPayApiImpl @Inject constructor(
    private val networkFacade: NetworkFacade,
    private val requestsLogger: RequestsLogger,
    private val pollingOptions: PollingOptions,
    private val serializer: Serializer,
) : YPayApi {
    private val networkName = NetworkName.Pay

    /**
     * The server wraps every result in Payload, and only its data field is returned.
     */
    private inline fun <reified T> dataFromResponseBody(responseBody: ResponseBody): T =
        serializer.decodeFromJson<Payload<T>>(responseBody.string()).data

    // Runs the request and logs its result together with the time it took.
    private suspend fun <T> executeRequest(
        request: Request,
        block: suspend (Request) -> Result<T>,
    ): Result<T> {
        val mark = markNow()
        // The block runs before elapsedNow is read, so the logged duration covers the whole block,
        // including every polling round and delay, and each call is logged once.
        val timedValue = TimedValue(block(request), mark.elapsedNow())
        requestsLogger.log(request, timedValue.value, timedValue.duration)
        return timedValue.value
    }

    private suspend inline fun getNoContentResponseFor(request: Request) {
        val response = networkFacade.executeRequest(request, networkName)
        // A successful response's body is never read; an error with a body throws YPayApiException
        // with its decoded details.
        if (!response.isSuccessful) {
            val responseBody = response.responseBody
            if (responseBody != null) {
                throw NetworkException.YPayApiException(
                    response.requestName,
                    response.requestId,
                    response.responseCode,
                    serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string()).data,
                )
            }
            throw NetworkException.EmptyBodyException(response.requestName, response.requestId)
        }
    }

    private suspend inline fun <reified T> getResponseFor(request: Request): T {
        val response = networkFacade.executeRequest(request, networkName)
        // A missing body fails with EmptyBodyException before the status is checked, even for
        // error responses.
        val responseBody = response.responseBody
            ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)

        return if (response.isSuccessful) {
            dataFromResponseBody<T>(responseBody)
        } else {
            throw NetworkException.YPayApiException(
                response.requestName,
                response.requestId,
                response.responseCode,
                serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string()).data,
            )
        }
    }

    private suspend inline fun <reified T> sendRequest(
        request: Request,
    ): Result<T> = executeRequest(request) {
        // Network and JSON decoding errors come back as a failed Result instead of propagating.
        runCatching {
            getResponseFor<T>(it)
        }
    }

    // Repeats the request until nextPollingStep reports that the result is resolved.
    private suspend inline fun <reified T> sendPollingRequest(
        request: Request,
        crossinline nextPollingStep: suspend (T) -> PollingStep,
    ): Result<T> = executeRequest(request) {
        runCatching {
            var result = getResponseFor<T>(it)
            // Only Resolved or a thrown error ends the loop; runCatching turns that error into a
            // failed Result.
            while (nextPollingStep(result) != PollingStep.Resolved) {
                // The wait comes only between polls; the first request goes out at once.
                delay(pollingOptions.requestInterval)
                result = getResponseFor<T>(it)
            }
            result
        }
    }

    private suspend inline fun sendRequestNoContent(
        request: Request,
    ): Result<Unit> = executeRequest(request) {
        runCatching {
            getNoContentResponseFor(it)
        }
    }

    private suspend fun syncCardWithAttempts(
        request: Request,
        attemptsLeft: Int,
    ): Result<UserCardDto> {
        val result = executeRequest(request) {
            runCatching {
                getResponseFor<UserCardDto>(it)
            }
        }
        // A failed request is repeated while attempts are left.
        if (!result.isFailure || attemptsLeft <= 0) {
            return result
        }
        // Each retry is a separate executeRequest call, so it is logged on its own; starting with
        // attemptsLeft = 3 gives at most 4 requests.
        return syncCardWithAttempts(request, attemptsLeft - 1)
    }

    override suspend fun bindSession(
        checkoutOrderId: String,
        request: SessionBindingRequestDto,
    ): Result<Unit> = sendRequestNoContent(
        SessionBindingRequest(checkoutOrderId, request)
    )

    private companion object {
        const val ATTEMPTS_COUNT = 3
    }
}
