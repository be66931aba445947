/*
 * Points the shared BaseNetwork at the Pay API base URL, using the authorization-keyed OkHttp
 * clients and the serializer injected through the DI graph.
 */
package com.yandex.pay.core.network.api.pay

import com.yandex.pay.core.network.common.BaseNetwork
import com.yandex.pay.core.network.di.mapkeys.OkHttpClientKey
import com.yandex.pay.core.network.serializer.Serializer
import javax.inject.Inject
import okhttp3.OkHttpClient

internal class YPayNetwork @Inject constructor(
    payApiBaseUrl: PayApiBaseUrl,
    okHttpClients: Map<OkHttpClientKey.Authorization, @JvmSuppressWildcards OkHttpClient>,
    serializer: Serializer,
) : BaseNetwork(okHttpClients, serializer) {
    /**
     * Unwrapped once, at construction.
     */
    override val baseUrl: String = payApiBaseUrl.value
}
