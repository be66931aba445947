package com.yandex.pay.core.network.connectivity

import com.yandex.pay.core.remoteconfig.RemoteConfig
import com.yandex.pay.core.remoteconfig.models.RetryPolicyConfig
import javax.inject.Inject

/**
 * Reads the retry policy from the session's remote config each time it is asked.
 */
internal class RetriesPolicyProviderImpl @Inject constructor(
    private val remoteConfig: RemoteConfig
) : RetriesPolicyProvider {

    override fun getRetriesPolicy(): RetryPolicyConfig = remoteConfig.retryPolicyConfig
}
