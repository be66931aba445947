/*
 * Stamps every request with the session id injected at construction, so each request through this
 * interceptor carries the same value.
 */
package com.yandex.pay.core.network.interceptor

import com.yandex.pay.core.network.common.Header
import com.yandex.pay.core.network.models.session.SessionId
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

internal class SessionIdInterceptor @Inject constructor(
    private val sessionId: SessionId,
) : Interceptor {

    /**
     * addHeader appends, so any existing SessionId header stays alongside this one.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .addHeader(Header.SessionId.value, sessionId.value)
            .build()
        return chain.proceed(request)
    }
}
