/*
 * Exposes the request id carried by request-specific network exception types.
 */
package com.yandex.pay.core.network.exceptions

interface NetworkRequestIdHolder {

    val requestId: String
}
