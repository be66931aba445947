/*
 * Holds each request until the device reports a network connection, checking availability up to a
 * configured number of times with a fixed delay between checks. The request proceeds on the first
 * successful check. If no check succeeds, a MissingNetworkException is thrown with the request's
 * HTTP method as its request name.
 */
package com.yandex.pay.core.network.interceptor

import com.yandex.pay.core.network.connectivity.NetworkConnection
import com.yandex.pay.core.network.connectivity.RetriesPolicyProvider
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.remoteconfig.models.RetryPolicyConfig
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class NetworkConnectionInterceptor @Inject constructor(
    private val networkConnection: NetworkConnection,
    private val retriesPolicyProvider: RetriesPolicyProvider
) : Interceptor {

    /**
     * The policy is read once at construction, so later provider changes do not affect this
     * instance.
     */
    private val retryPolicyConfig: RetryPolicyConfig = retriesPolicyProvider.getRetriesPolicy()

    override fun intercept(chain: Interceptor.Chain): Response =
        runBlocking {
            var curRetriesCount = 0
            // With maxRetriesCount 3 and a 500 ms timeout, three checks run and the request fails
            // after about 1.5 s. With 0 or less it fails at once without checking.
            while (curRetriesCount < retryPolicyConfig.maxRetriesCount) {
                if (networkConnection.isNetworkAvailable()) {
                    return@runBlocking chain.proceed(chain.request())
                }
                curRetriesCount++
                delay(retryPolicyConfig.retriesTimeoutMs)
            }
            // Null reports exhausted retries to the elvis throw below.
            null
        } ?: throw NetworkException.MissingNetworkException(chain.request().method)
}
