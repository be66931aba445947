package com.yandex.pay.data.redirection

import com.yandex.pay.data.redirection.models.RedirectionConfigData

/**
 * tryGetRedirectionConfig never suspends; await waitRedirectionConfig first when a config is
 * required.
 */
internal interface RedirectionConfigProvider {
    /**
     * Returns current redirection config if available, null otherwise.
     */
    fun tryGetRedirectionConfig(): RedirectionConfigData?

    /**
     * Suspends until the redirection config is available.
     */
    suspend fun waitRedirectionConfig()
}
