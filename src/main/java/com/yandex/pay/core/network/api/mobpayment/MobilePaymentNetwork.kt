/*
 * Supplies the mobile-payment network setup: the base URL comes from the injected
 * MobilePaymentApiBaseUrl, while the OkHttp clients keyed by authorization and the serializer go
 * to BaseNetwork.
 */
package com.yandex.pay.core.network.api.mobpayment

import com.yandex.pay.core.network.common.BaseNetwork
import com.yandex.pay.core.network.di.mapkeys.OkHttpClientKey
import com.yandex.pay.core.network.serializer.Serializer

import javax.inject.Inject

import okhttp3.OkHttpClient

internal class MobilePaymentNetwork @Inject constructor(
    mobilePaymentApiBaseUrl: MobilePaymentApiBaseUrl,
    okHttpClients: @JvmSuppressWildcards Map<OkHttpClientKey.Authorization, OkHttpClient>,
    serializer: Serializer,
) : BaseNetwork(okHttpClients, serializer) {
    override val baseUrl: String = mobilePaymentApiBaseUrl.value
}
