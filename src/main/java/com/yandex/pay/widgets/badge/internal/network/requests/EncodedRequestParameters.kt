/*
 * Holds one encoded request: its query parameters, its body, or neither, because both default to
 * empty.
 */
package com.yandex.pay.widgets.badge.internal.network.requests

import okhttp3.RequestBody

internal class EncodedRequestParameters(
    val parameters: Map<String, String> = mapOf(),
    val body: RequestBody? = null,
)
