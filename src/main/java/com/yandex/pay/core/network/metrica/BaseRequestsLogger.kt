/*
 * Turns each finished network request into one analytics record: a successful result becomes an
 * event named after the request, with timing parameters, sent through Metrica.send, and a failed
 * one becomes a network RtmError sent through Metrica.sendError. The error's fields are filled
 * from whichever holder interfaces the thrown exception implements.
 */
package com.yandex.pay.core.network.metrica

import com.yandex.pay.core.analytics.api.errors.RtmError
import com.yandex.pay.core.network.exceptions.NetworkCodeHolder
import com.yandex.pay.core.network.exceptions.NetworkCommonHolder
import com.yandex.pay.core.network.exceptions.NetworkRequestIdHolder
import com.yandex.pay.core.network.logger.RequestsLogger
import com.yandex.pay.core.network.request.Request
import javax.inject.Inject
import kotlin.time.Duration

internal class BaseRequestsLogger @Inject constructor(
    private val metrica: Metrica,
) : RequestsLogger {

    companion object {
        private const val EVENT_NAME_KEY: String = "event_name"
        private const val TIMESTAMP_KEY: String = "timestamp"
        private const val TIME_SPAN_KEY: String = "time_span"

        private const val EVENT_PREFIX = "network_"
    }

    override fun log(
        request: Request,
        responseResult: Result<*>,
        requestDuration: Duration,
    ) {
        // A Result is either a success or a failure, so exactly one of these two branches runs and
        // each log call sends exactly one record.
        responseResult.onSuccess {
            sendSuccessEvent(request, requestDuration)
        }

        responseResult.onFailure { error ->
            sendErrorEvent(request, requestDuration, error)
        }
    }

    private fun sendSuccessEvent(request: Request, requestDuration: Duration) {
        metrica.send(
            RequestEvent(
                name = EVENT_PREFIX + request.requestName,
                additionalParams = createEventParams(request, requestDuration),
            ),
        )
    }

    private fun sendErrorEvent(
        request: Request,
        requestDuration: Duration,
        error: Throwable,
    ) {
        metrica.sendError(
            RtmError.Network(
                requestName = request.requestName,
                requestDuration = requestDuration,
                statusCode = (error as? NetworkCodeHolder)?.code,
                details = (error as? NetworkCommonHolder)?.details,
                requestId = (error as? NetworkRequestIdHolder)?.requestId,
                exception = error,
            ),
        )
    }

    private fun createEventParams(
        request: Request,
        requestDuration: Duration,
    ) = mapOf(
        EVENT_NAME_KEY to request.requestName,
        TIMESTAMP_KEY to System.currentTimeMillis().toString(),
        TIME_SPAN_KEY to requestDuration.inWholeMilliseconds.toString(),
    )
}
