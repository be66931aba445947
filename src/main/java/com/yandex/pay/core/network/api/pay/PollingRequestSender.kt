/*
 * Polls one transaction-check request through startPolling, using impl's network facade, network
 * name, serializer and polling options. Each attempt executes the request, turns an empty body or
 * an unsuccessful status into a NetworkException, and otherwise decodes the Payload envelope. The
 * decoded CheckTrxResponseDto then goes to nextPollingStep, which returns the PollingStep passed
 * to startPolling.
 */
package com.yandex.pay.core.network.api.pay

import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.models.CheckTrxResponseDto
import com.yandex.pay.core.network.models.Payload
import com.yandex.pay.core.network.polling.PollingStep
import com.yandex.pay.core.network.polling.startPolling
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.response.error.YPayApiErrorDetails
import com.yandex.pay.core.network.serializer.decodeFromJson

/**
 * nextPollingStep is supplied from outside, so each caller sets its own rule for when the repeated
 * checks continue or stop.
 */
internal class PollingRequestSender(
    private val nextPollingStep: suspend (CheckTrxResponseDto) -> PollingStep,
    private val impl: YPayApiImpl,
) {
    suspend operator fun invoke(
        request: Request,
    ): Result<CheckTrxResponseDto> {
        return startPolling(
            pollFunc = {
                impl.networkFacade.executeRequest(
                    request,
                    impl.networkName,
                ).let { response ->
                    val body = response.responseBody
                        ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)
                    // The body is checked before the status, so a successful response with no body
                    // still fails with EmptyBodyException; the body is read in only one of the two
                    // branches.
                    if (!response.isSuccessful) {
                        throw NetworkException.YPayApiException(
                            requestId = response.requestId,
                            details = impl.serializer
                                .decodeFromJson<Payload<YPayApiErrorDetails>>(body.string()).data,
                            code = response.responseCode,
                            requestName = response.requestName,
                        )
                    }
                    // Only the data field of the envelope reaches the poller.
                    impl.serializer
                        .decodeFromJson<Payload<CheckTrxResponseDto>>(body.string())
                        .data
                }
            },
            nextStep = nextPollingStep,
            options = impl.pollingOptions,
        )
    }
}
