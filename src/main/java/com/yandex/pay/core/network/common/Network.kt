/*
 * Contract for running a Request and suspending until the raw OkHttp Response is available.
 */
package com.yandex.pay.core.network.common

import com.yandex.pay.core.network.request.Request
import okhttp3.Response

@JvmDefaultWithoutCompatibility
internal interface Network {
    suspend fun executeRequest(request: Request): Response
}
