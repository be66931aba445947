/*
 * Holds a request's encoded form: query parameters, an optional body, or neither.
 */
package com.yandex.pay.widgets.common.network.requests

import okhttp3.RequestBody

internal data class EncodedRequestParameters(
    val parameters: Map<String, String> = emptyMap(),
    val body: RequestBody? = null,
)
