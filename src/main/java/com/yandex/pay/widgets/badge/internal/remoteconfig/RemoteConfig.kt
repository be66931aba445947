/*
 * Fetches a remote setting in the background and exposes the result as a state that any thread can
 * read through config. init launches a coroutine that polls the API. On success it builds a new
 * state, falling back to the default for any missing field. On failure it resets to the default.
 * Both paths log and send a sync event with the elapsed time. config returns the defaults until
 * init has finished. clear cancels the scope, so an init call made after it never runs its body.
 */
package com.yandex.pay.widgets.badge.internal.remoteconfig

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.core.utils.ext.DebugLog
import com.yandex.pay.widgets.badge.internal.di.BadgesScope
import com.yandex.pay.widgets.badge.internal.metrica.BadgesMetrica
import com.yandex.pay.widgets.badge.internal.metrica.events.BadgeEvent
import com.yandex.pay.widgets.badge.internal.network.BadgesApi
import com.yandex.pay.widgets.badge.internal.network.requests.remoteconfig.RemoteConfigDto
import com.yandex.pay.widgets.common.network.polling.polling

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@BadgesScope
internal class RemoteConfig @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val badgesMetrica: BadgesMetrica,
    private val badgesApi: BadgesApi,
) {

    /**
     * SupervisorJob keeps one failing child from cancelling the whole scope, and the work runs on
     * the IO dispatcher.
     */
    private val configScope = CoroutineScope(SupervisorJob() + coroutineDispatchers.io)

    @Volatile
    private var configState: RemoteConfigState = fallbackState
    val config: RemoteConfigState get() = configState

    fun init() = configScope.launch {
        val begTime = System.currentTimeMillis()

        // The elapsed time measured from begTime covers the whole polling call.
        val response = polling { badgesApi.getRemoteConfig() }.start()

        response
            .onSuccess { remoteConfig ->
                reportConfigSuccess(begTime, remoteConfig)
                // If the response has a null eventBufferSize, the state keeps the default of 64.
                configState = RemoteConfigState(
                    eventBufferSize = remoteConfig.eventBufferSize
                        ?: fallbackState.eventBufferSize
                )
            }

        response
            .onFailure { reason ->
                reportConfigFailure(begTime, reason)
                configState = fallbackState
            }
    }

    /**
     * Stops an unfinished init; after this call the scope cannot launch work again.
     */
    fun clear() {
        configScope.coroutineContext.cancel()
    }

    private fun reportConfigFailure(begTime: Long, reason: Throwable) {
        DebugLog.d(LOG_TAG, "Config failed :: ${reason.javaClass.simpleName}")

        badgesMetrica.sendEvent(
            event = BadgeEvent.ConfigSynced(
                isSuccess = false,
                syncTimeMs = System.currentTimeMillis() - begTime,
            )
        )
    }

    private fun reportConfigSuccess(begTime: Long, data: RemoteConfigDto) {
        DebugLog.d(LOG_TAG, "Config synced :: $data")

        badgesMetrica.sendEvent(
            event = BadgeEvent.ConfigSynced(
                isSuccess = true,
                syncTimeMs = System.currentTimeMillis() - begTime,
            )
        )
    }

    companion object {
        private const val LOG_TAG = "RemoteConfig"

        /**
         * Used before init completes and after a failed sync.
         */
        private val fallbackState = RemoteConfigState(
            eventBufferSize = 64,
        )
    }
}
