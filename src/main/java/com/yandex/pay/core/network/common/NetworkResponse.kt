/*
 * Carries response metadata together with the body as received; the body is left unread and open.
 */
package com.yandex.pay.core.network.common

import okhttp3.ResponseBody

internal data class NetworkResponse(
    val requestName: String,
    val requestId: String,
    val responseCode: Int,
    val isSuccessful: Boolean,
    val responseBody: ResponseBody?
)
