package com.yandex.pay.data.redirection

import com.yandex.pay.data.redirection.models.RedirectionConfigData

/**
 * The property never suspends and only reports the current value; await waitForLoadingFinished
 * first.
 */
internal interface RedirectionConfig {
    /**
     * Current redirection config, or null if none is available.
     */
    val redirectionConfig: RedirectionConfigData?

    /**
     * Suspends until loading of the config has finished.
     */
    suspend fun waitForLoadingFinished()
}
