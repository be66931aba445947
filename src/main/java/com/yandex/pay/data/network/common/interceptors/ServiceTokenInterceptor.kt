package com.yandex.pay.data.network.common.interceptors

import com.yandex.pay.core.network.common.Header
import com.yandex.pay.core.network.models.trust.ServiceToken
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor which adds [Header.ServiceToken] to requests.
 *
 * @property serviceToken Service token whose value is sent in the header.
 */
internal class ServiceTokenInterceptor @Inject constructor(
    private val serviceToken: ServiceToken
) : Interceptor {
    /**
     * addHeader appends, so an existing service-token header is kept and a second one is added.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()
            .addHeader(Header.ServiceToken.value, serviceToken.value)
            .build()

        return chain.proceed(newRequest)
    }
}
