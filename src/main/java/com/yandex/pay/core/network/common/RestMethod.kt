package com.yandex.pay.core.network.common

/**
 * HTTP method of a request; [value] is the name OkHttp takes.
 */
enum class RestMethod(val value: String) {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    DELETE("DELETE")
}
