/*
 * Wraps MIME type strings; asMediaType parses the string into an OkHttp MediaType, returning null
 * if it cannot be parsed.
 */
package com.yandex.pay.core.network.common

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

internal enum class MimeType(
    private val value: String
) {
    APPLICATION_JSON(value = "application/json");

    fun asMediaType(): MediaType? = value.toMediaTypeOrNull()

    fun getValue() = value
}
