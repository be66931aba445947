/*
 * Sealed family of request-execution errors, each carrying the request name in a fixed message: a
 * transport failure, an unexpected status code, or an empty response body.
 */
package com.yandex.pay.widgets.common.network.exceptions

sealed class NetworkException(message: String) : Throwable(message) {

    class OkHttpCommonException(requestName: String, message: String?) : NetworkException(
        message = "Could not execute request: $requestName, message: $message",
    )

    class BadCodeException(requestName: String, code: Int) : NetworkException(
        message = "Server responded with code $code for request: $requestName",
    )

    class EmptyBodyException(requestName: String) : NetworkException(
        message = "Server responded with empty body for request: $requestName",
    )
}
