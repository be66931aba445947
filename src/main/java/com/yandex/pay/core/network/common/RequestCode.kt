/*
 * Names HTTP status codes that get special handling; FORBIDDEN is 403.
 */
package com.yandex.pay.core.network.common

enum class RequestCode(val value: Int) {
    FORBIDDEN(403)
}
