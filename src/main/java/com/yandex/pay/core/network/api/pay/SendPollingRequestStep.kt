/*
 * Generic counterpart of the transaction-check poller: it repeatedly executes one request and
 * feeds each decoded T to nextPollingStep through startPolling with impl's polling options. An
 * empty body or an unsuccessful status becomes a NetworkException inside the poll function, before
 * nextPollingStep sees a value.
 */
package com.yandex.pay.core.network.api.pay

import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.models.Payload
import com.yandex.pay.core.network.polling.PollingStep
import com.yandex.pay.core.network.polling.startPolling
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.response.error.YPayApiErrorDetails
import com.yandex.pay.core.network.serializer.decodeFromJson

// Inline with a reified type so the payload type is known when decoding the response.
internal suspend inline fun <reified T> sendPollingRequestStep(
    noinline nextPollingStep: suspend (T) -> PollingStep,
    impl: YPayApiImpl,
    request: Request,
): Result<T> {
    // nextPollingStep is noinline because it is passed on as a value to startPolling, which an
    // inlined lambda parameter cannot be.
    return startPolling(
        pollFunc = {
            impl.networkFacade.executeRequest(
                request,
                impl.networkName,
            ).let { response ->
                val body = response.responseBody
                    ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)
                // An unsuccessful status decodes the same body as API error details, carrying the
                // status code and request identifiers.
                if (!response.isSuccessful) {
                    throw NetworkException.YPayApiException(
                        requestId = response.requestId,
                        details = impl.serializer
                            .decodeFromJson<Payload<YPayApiErrorDetails>>(body.string())
                            .data,
                        code = response.responseCode,
                        requestName = response.requestName,
                    )
                }
                // Only the data field of the Payload envelope is returned.
                impl.serializer
                    .decodeFromJson<Payload<T>>(body.string())
                    .data
            }
        },
        nextStep = nextPollingStep,
        options = impl.pollingOptions,
    )
}
