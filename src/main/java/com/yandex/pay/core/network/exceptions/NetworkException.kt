/*
 * Defines the failures the network layer raises as one sealed family of IOException subclasses, so
 * a `when` can match every case and they can be thrown from OkHttp interceptors and caught as
 * IOException. Each case builds its message from the request name plus whatever it carries. Each
 * case also exposes that data through holder interfaces: code through NetworkCodeHolder, request
 * id through NetworkRequestIdHolder, and a details string through NetworkCommonHolder.
 * YPayApiException carries a structured YPayApiErrorDetails instead of a details string, so it
 * does not implement NetworkCommonHolder, and its details.message is embedded in the exception
 * message.
 */
package com.yandex.pay.core.network.exceptions

import com.yandex.pay.core.network.response.error.YPayApiErrorDetails
import java.io.IOException

/**
 * requestName is used only to build the message and is not kept as a property, so callers can read
 * only what the holder interfaces or explicit vals expose.
 */
internal sealed class NetworkException(message: String) : IOException(message) {

    /**
     * Contains the [code] of [requestId] for passed [requestName]
     */
    class BadCodeException(
        requestName: String,
        override val requestId: String,
        override val code: Int,
    ) : NetworkException(
        message =
        "Server responded with code $code " +
            "for requestName: $requestName, requestId: $requestId"
    ),
        NetworkCodeHolder,
        NetworkRequestIdHolder

    /**
     * Contains the [details] of [requestId] for passed [requestName]
     */
    class EmptyBodyException(
        requestName: String,
        override val requestId: String,
        override val details: String = "Empty response body",
    ) : NetworkException(
        message =
        "Empty response body " +
            "for requestName: $requestName, requestId: $requestId"
    ),
        NetworkCommonHolder,
        NetworkRequestIdHolder

    /**
     * Contains the [details] for passed [requestName]
     */
    class MissingNetworkException(
        requestName: String,
        override val details: String = "Request missing network"
    ) : NetworkException(
        message =
        "Request $requestName could not be executed due to the missing network"
    ),
        NetworkCommonHolder

    /**
     * Contains the [details] for passed [requestName]
     */
    class OkHttpCommonException(
        requestName: String,
        message: String?,
        override val details: String = "Request failed",
    ) : NetworkException(
        message =
        "Request $requestName could not be executed due to the exception in okHttp flow, " +
            "message: $message"
    ),
        NetworkCommonHolder

    /**
     * Contains the [details], [code], [requestId] for passed [requestName].
     * If server may be respond with [YPayApiErrorDetails]
     */
    class YPayApiException(
        requestName: String,
        override val requestId: String,
        override val code: Int,
        val details: YPayApiErrorDetails
    ) : NetworkException(
        message =
        "Server responded with code $code " +
            "for requestName: $requestName, " +
            "requestId: $requestId" +
            ", message: ${details.message}"
    ),
        NetworkCodeHolder,
        NetworkRequestIdHolder
}
