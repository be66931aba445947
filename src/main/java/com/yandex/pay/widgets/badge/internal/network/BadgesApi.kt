/*
 * Fetches the badges remote config from the frontback server and returns it as a Result instead of
 * throwing. getRemoteConfig builds a request from the merchant id and service token, and
 * sendRequest runs it through the NetworkExecutor, checks the response and decodes the JSON body
 * with the Serializer.
 */
package com.yandex.pay.widgets.badge.internal.network

import com.yandex.pay.widgets.badge.api.model.config.BadgesConfig
import com.yandex.pay.widgets.badge.internal.di.BadgesScope
import com.yandex.pay.widgets.badge.internal.network.requests.remoteconfig.GetRemoteConfigRequest
import com.yandex.pay.widgets.badge.internal.network.requests.remoteconfig.RemoteConfigDto
import com.yandex.pay.widgets.common.network.api.NetworkEnvironment
import com.yandex.pay.widgets.common.network.api.NetworkExecutor
import com.yandex.pay.widgets.common.network.api.NetworkUrl
import com.yandex.pay.widgets.common.network.exceptions.NetworkException
import com.yandex.pay.widgets.common.network.requests.Request
import com.yandex.pay.widgets.common.network.serializer.Serializer
import com.yandex.pay.widgets.common.network.serializer.decodeFromJson

import javax.inject.Inject

@BadgesScope
internal class BadgesApi @Inject constructor(
    private val badgesConfig: BadgesConfig,
    private val networkEnvironment: NetworkEnvironment,
    private val networkExecutor: NetworkExecutor,
    private val serializer: Serializer,
) {

    /**
     * When the ypay.server.url JVM system property is set, it replaces the environment's frontback
     * URL. It is read only once, when this scoped instance is built.
     */
    private val frontbackUrl = NetworkUrl(
        baseUrl = System.getProperty("ypay.server.url") ?: networkEnvironment.frontbackUrl,
    )

    /**
     * The function is inline with a reified type so that decodeFromJson can see T. Any Throwable
     * raised while executing, checking or decoding becomes Result.failure.
     */
    private suspend inline fun <reified T> sendRequest(
        networkUrl: NetworkUrl,
        request: Request
    ): Result<T> = try {
        val response = networkExecutor.executeRequest(
            networkUrl = networkUrl,
            request = request,
        )

        // The body is checked before the status code, so a failed response with no body is
        // reported as EmptyBodyException, not BadCodeException.
        val body = response.body ?: run {
            throw NetworkException.EmptyBodyException(request.requestName)
        }

        if (!response.isSuccessful) {
            throw NetworkException.BadCodeException(
                requestName = request.requestName,
                code = response.code,
            )
        }

        val responseString = body.string()
        val model = serializer.decodeFromJson<T>(responseString)

        Result.success(model)
    } catch (e: Throwable) {
        Result.failure(e)
    }

    suspend fun getRemoteConfig(): Result<RemoteConfigDto> {
        val request = GetRemoteConfigRequest(
            merchantId = badgesConfig.merchantId.value,
            serviceToken = networkEnvironment.serviceToken,
        )

        return sendRequest(
            networkUrl = frontbackUrl,
            request = request,
        )
    }
}
