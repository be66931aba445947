/*
 * Calls the mobile payment backend, choosing its base URL from the session's Environment.
 * getRedirectionConfig sends the request through the inherited sendRequest on the IO dispatcher
 * and decodes the reply into a redirection config, returning null on any failure.
 */
package com.yandex.pay.data.network.mobpayment

import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.models.environment.Environment
import com.yandex.pay.core.network.serializer.Serializer
import com.yandex.pay.core.network.serializer.decodeFromJson
import com.yandex.pay.data.network.common.BaseApi
import com.yandex.pay.data.network.mobpayment.models.redirection.RedirectionConfigResponseDto
import com.yandex.pay.data.network.mobpayment.requests.redirection.GetRedirectionConfigRequest
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

@SessionScope
internal class MobilePaymentApiImpl @Inject constructor(
    env: Environment,
    serializer: Serializer,
    client: OkHttpClient
) : BaseApi(serializer, client) {

    /**
     * DEV uses the dev URL; SANDBOX and PROD share the prod URL.
     */
    override val baseUrl: String = when(env) {
        Environment.DEV -> BaseUrl.MOBPAYMENT_DEV_URL.url
        Environment.SANDBOX -> BaseUrl.MOBPAYMENT_PROD_URL.url
        Environment.PROD -> BaseUrl.MOBPAYMENT_PROD_URL.url
    }

    /**
     * Unlike executeRequest, the response is wrapped in use, so it is closed on every path.
     * Non-success codes, empty bodies and decoding errors all become null.
     */
    internal suspend fun getRedirectionConfig(
        merchantId: String
    ): RedirectionConfigResponseDto? = withContext(Dispatchers.IO) {
        val request = GetRedirectionConfigRequest(merchantId)
        return@withContext runCatching {
            sendRequest(request).use { response ->
            when {
                // The decode target is inferred from the declared RedirectionConfigResponseDto
                // return type.
                response.isSuccessful -> response.body?.string()
                    ?.let { serializer.decodeFromJson(it) }
                    ?: throw NetworkException.EmptyBodyException(request.requestName, response.requestId())

                else -> throw NetworkException.BadCodeException(request.requestName, response.requestId(), response.code)
            }
            }
        }.getOrNull()
    }
}
