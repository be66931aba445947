/*
 * Loads the redirection config once in the background as soon as the object is built, and lets
 * callers wait for that load to finish. The constructor starts a coroutine on the app scope that
 * calls the use case until it returns a config, all within 1500 ms. The result is stored in
 * config, or null on timeout or if every attempt returns null. The flag then turns true, which
 * releases any callers suspended in waitForLoadingFinished.
 */
package com.yandex.pay

import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.data.redirection.RedirectionConfig
import com.yandex.pay.data.redirection.models.RedirectionConfigData
import com.yandex.pay.domain.usecases.GetRedirectionConfigUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal class RedirectionConfigImpl @Inject constructor(
    private val coroutineScopes: CoroutineScopes,
    private val getRedirectionConfigUseCase: GetRedirectionConfigUseCase,
) : RedirectionConfig {

    /**
     * Written by the app-scope coroutine and read from any thread through redirectionConfig.
     */
    @Volatile
    private var config: RedirectionConfigData? = null
    /**
     * A StateFlow keeps true once it is set, so callers who start waiting after the load has ended
     * return at once.
     */
    private val isLoadingFinished = MutableStateFlow(false)

    init {
        loadRedirectionConfig()
    }

    override val redirectionConfig: RedirectionConfigData?
        get() = config

    override suspend fun waitForLoadingFinished() {
        // The wait is 500 * 3 = 1500 ms. A timeout returns quietly without throwing, so
        // redirectionConfig may still be null afterwards.
        withTimeoutOrNull(SYNC_TIMEOUT_MS_DEFAULT * 3) {
            isLoadingFinished.filter { it }.first()
        }
    }

    private fun loadRedirectionConfig() {
        coroutineScopes.appScope.launch {
            // Tries the use case up to RETRY_ATTEMPTS times until it returns a config.
            config = withTimeoutOrNull(SYNC_TIMEOUT_MS_DEFAULT * 3) {
                var result: RedirectionConfigData? = null
                repeat(RETRY_ATTEMPTS) {
                    if (result == null) {
                        result = getRedirectionConfigUseCase.execute(Unit)
                    } else {
                        return@repeat
                    }
                }
                result
            }
            // This is emitted even when config is null, so waiters are released on failure too.
            isLoadingFinished.tryEmit(true)
        }
    }

    private companion object {
        private const val SYNC_TIMEOUT_MS_DEFAULT = 500L

        private const val RETRY_ATTEMPTS = 3
    }
}
