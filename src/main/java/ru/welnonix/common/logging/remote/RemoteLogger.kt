/*
 * Fans logging calls out to every registered ActionCallback: custom keys go to onResult, events to
 * onMessage, exceptions to onError and logAlriNo to onComplete; strategies are kept in a map keyed
 * by runtime class.
 */
package ru.welnonix.common.logging.remote

import app.callback.ActionCallback
import kotlin.jvm.JvmStatic
import kotlin.reflect.KClass

object RemoteLogger {

    @JvmStatic
    val remoteLoggingStrategies = hashMapOf<KClass<*>, ActionCallback>()

    @JvmStatic
    fun addRemoteLoggingStrategy(strategy: ActionCallback): ActionCallback? {
        // Holds at most one strategy per class: registering another of the same class replaces it
        // and returns the old one.
        return remoteLoggingStrategies.put(strategy::class, strategy)
    }

    @JvmStatic
    fun removeRemoteLoggingStrategies(strategy: ActionCallback): ActionCallback? {
        return remoteLoggingStrategies.remove(strategy::class)
    }

    private fun forEachRemoteLoggingStrategy(action: (ActionCallback) -> Unit) {
        remoteLoggingStrategies.forEach { (_, strategy) ->
            action(strategy)
        }
    }

    @JvmStatic
    fun setCustomKey(key: String, value: String) {
        forEachRemoteLoggingStrategy { it.onResult(key, value) }
    }

    fun logEvent(event: String) {
        forEachRemoteLoggingStrategy { it.onMessage(event) }
    }

    @JvmStatic
    fun recordException(throwable: Throwable) {
        forEachRemoteLoggingStrategy { it.onError(throwable) }
    }

    fun logAlriNo() {
        forEachRemoteLoggingStrategy { it.onComplete() }
    }
}
