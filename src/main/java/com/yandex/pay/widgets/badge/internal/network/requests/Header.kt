/*
 * Pairs each header identifier with the HTTP header name string it stands for.
 */
package com.yandex.pay.widgets.badge.internal.network.requests

internal enum class Header(val value: String) {
    ContentType(value = "Content-Type"),
}
