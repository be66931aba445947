/*
 * Ties BaseNetwork to the Trust base URL, so its requests use the authorization-keyed OkHttp
 * clients and the serializer injected here.
 */
package com.yandex.pay.core.network.api.trust

import com.yandex.pay.core.network.common.BaseNetwork
import com.yandex.pay.core.network.di.mapkeys.OkHttpClientKey
import com.yandex.pay.core.network.serializer.Serializer
import javax.inject.Inject
import okhttp3.OkHttpClient

internal class TrustNetwork @Inject constructor(
    trustApiBaseUrl: TrustApiBaseUrl,
    okHttpClients: @JvmSuppressWildcards Map<OkHttpClientKey.Authorization, OkHttpClient>,
    serializer: Serializer
) : BaseNetwork(okHttpClients, serializer) {

    /**
     * Read once at construction from TrustApiBaseUrl; BaseNetwork resolves every request path
     * against it.
     */
    override val baseUrl: String = trustApiBaseUrl.value
}
