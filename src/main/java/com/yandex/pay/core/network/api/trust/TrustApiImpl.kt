/*
 * Binds bank cards through the Trust network and checks their binding status. Each call builds a
 * request object from the OAuth token, the service token and a request DTO, and sends it through
 * NetworkFacade under the Trust network name. It rejects responses that have no body or an
 * unsuccessful status, and decodes the JSON body with the injected serializer. executeRequest
 * wraps each call so the Result and its elapsed time are logged. checkCardBinding repeats its
 * request through startPolling until the caller's handler stops it, while newCardBinding sends a
 * single request.
 */
package com.yandex.pay.core.network.api.trust

import com.yandex.pay.core.network.common.NetworkFacade
import com.yandex.pay.core.network.common.NetworkName
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.logger.RequestsLogger
import com.yandex.pay.core.network.models.CheckCardBindingRequestDto
import com.yandex.pay.core.network.models.CheckCardBindingResponseDto
import com.yandex.pay.core.network.models.NewCardBindingRequestDto
import com.yandex.pay.core.network.models.NewCardBindingResponseDto
import kotlin.time.TimedValue
import com.yandex.pay.core.network.models.trust.ServiceToken
import com.yandex.pay.core.network.polling.PollingOptions
import com.yandex.pay.core.network.polling.PollingStep
import com.yandex.pay.core.network.polling.startPolling
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.cardbinding.CheckCardBindingRequest
import com.yandex.pay.core.network.request.cardbinding.NewCardBindingRequest
import com.yandex.pay.core.network.serializer.Serializer
import com.yandex.pay.core.network.serializer.decodeFromJson
import com.yandex.pay.core.network.utils.markNow
import okhttp3.ResponseBody
import javax.inject.Inject

/**
 * Every public call passes through executeRequest, so each one produces exactly one log entry,
 * however many HTTP round trips it makes.
 */
internal class TrustApiImpl @Inject constructor(
    private val networkFacade: NetworkFacade,
    private val requestsLogger: RequestsLogger,
    private val serializer: Serializer,
    private val pollingOptions: PollingOptions
) : TrustApi {
    /**
     * Passed with every networkFacade call so the facade sends these requests on the Trust
     * network.
     */
    private val networkName = NetworkName.Trust

    private inline fun <reified T> ResponseBody.dataFromResponse(): T {
        return serializer.decodeFromJson<T>(this.string())
    }

    // Runs the block, measures its duration and logs the request together with its result
    private suspend fun <T> executeRequest(
        request: Request,
        block: suspend (Request) -> Result<T>
    ): Result<T> {
        // The mark is taken before the block runs. For checkCardBinding, the logged duration
        // therefore covers every polling round and any waits between them, not one HTTP call.
        val mark = markNow()
        val timedValue = TimedValue(block(request), mark.elapsedNow())
        // The log call is only reached when the block returns a Result. A failure wrapped in that
        // Result is logged like a success, but an exception thrown out of the block skips logging
        // entirely.
        requestsLogger.log(
            request,
            responseResult = timedValue.value,
            requestDuration = timedValue.duration
        )
        return timedValue.value
    }

    private suspend inline fun <reified T> getResponseFor(request: Request): T {
        val response = networkFacade.executeRequest(request, networkName)

        if (response.responseBody == null) {
            throw NetworkException.EmptyBodyException(
                requestName = response.requestName,
                requestId = response.requestId
            )
        }

        if (!response.isSuccessful) {
            response.responseBody.close()
            throw NetworkException.BadCodeException(
                requestName = response.requestName,
                requestId = response.requestId,
                code = response.responseCode
            )
        }

        return serializer.decodeFromJson(response.responseBody.string())
    }

    private suspend inline fun <reified T> sendPollingRequest(
        request: Request,
        noinline nextPollingStep: suspend (T) -> PollingStep
    ): Result<T> = executeRequest(request) {
        startPolling(
            pollFunc = { getResponseFor(request) },
            nextStep = nextPollingStep,
            options = pollingOptions
        )
    }

    /**
     * The same request object is sent on every poll. After each decoded response, pollingHandler
     * returns the PollingStep that decides whether polling continues, and pollingOptions is passed
     * to startPolling to control it.
     */
    override suspend fun checkCardBinding(
        oAuthToken: String,
        serviceToken: ServiceToken,
        checkCardBindingRequestDto: CheckCardBindingRequestDto,
        pollingHandler: suspend (CheckCardBindingResponseDto) -> PollingStep
    ): Result<CheckCardBindingResponseDto> {
        val request = CheckCardBindingRequest(
            oAuthToken = oAuthToken,
            serviceToken = serviceToken,
            checkCardBindingRequest = checkCardBindingRequestDto,
        )
        return executeRequest(request) {
            startPolling(
                pollFunc = {
                    val response = networkFacade.executeRequest(request, networkName)

                    if (response.responseBody == null) {
                        // The body check runs before the status check, so an unsuccessful response
                        // with no body is reported as EmptyBodyException rather than
                        // BadCodeException.
                        throw NetworkException.EmptyBodyException(
                            requestName = response.requestName,
                            requestId = response.requestId
                        )
                    }

                    if (!response.isSuccessful) {
                        // The body will never be read on this path, so it is closed here to
                        // release the underlying connection before the exception is thrown.
                        response.responseBody.close()
                        throw NetworkException.BadCodeException(
                            requestName = response.requestName,
                            requestId = response.requestId,
                            code = response.responseCode
                        )
                    }

                    serializer.decodeFromJson<CheckCardBindingResponseDto>(response.responseBody.string())
                },
                nextStep = pollingHandler,
                options = pollingOptions
            )
        }
    }

    /**
     * A single request with no polling. runCatching turns network, status and decoding exceptions
     * into a failed Result, so executeRequest still logs them.
     */
    override suspend fun newCardBinding(
        oAuthToken: String,
        serviceToken: ServiceToken,
        newCardBindingRequestDto: NewCardBindingRequestDto
    ): Result<NewCardBindingResponseDto> {
        val carBindingRequest = NewCardBindingRequest(
            oAuthToken = oAuthToken,
            serviceToken = serviceToken,
            cardBindingRequest = newCardBindingRequestDto,
        )
        return executeRequest(carBindingRequest) {
            runCatching {
                val response = networkFacade.executeRequest(carBindingRequest, networkName)
                // As in checkCardBinding, a missing body is checked first. A failed status with no
                // body therefore surfaces as EmptyBodyException.
                if (response.responseBody == null) {
                    throw NetworkException.EmptyBodyException(
                        requestName = response.requestName,
                        requestId = response.requestId
                    )
                }

                if (!response.isSuccessful) {
                    response.responseBody.close()
                    throw NetworkException.BadCodeException(
                        requestName = response.requestName,
                        requestId = response.requestId,
                        code = response.responseCode
                    )
                }
                // string() reads the whole body into memory and closes it. A malformed JSON
                // payload throws here and becomes a failed Result through runCatching.
                serializer.decodeFromJson<NewCardBindingResponseDto>(response.responseBody.string())
            }
        }
    }
}
