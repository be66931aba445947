/*
 * Carries what a RequestEncoding produces: query parameters, empty by default, and an optional
 * request body.
 */
package com.yandex.pay.core.network.request

import okhttp3.RequestBody

internal data class EncodedRequestParameters(
    val parameters: Map<String, String> = emptyMap(),
    val body: RequestBody? = null
)
