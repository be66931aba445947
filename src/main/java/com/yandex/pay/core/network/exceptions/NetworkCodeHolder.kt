package com.yandex.pay.core.network.exceptions

/**
 * Exposes the HTTP status code of a failure that happened after a response arrived.
 */
interface NetworkCodeHolder {

    val code: Int
}
