/*
 * Enumerates URL scheme strings, exposed through getValue().
 */
package com.yandex.pay.core.network.common

internal enum class NetworkScheme(
    private val value: String
) {
    SCHEME_HTTPS("https"),
    SCHEME_NATIVE("native");

    fun getValue() = value
}
