/*
 * Passes each non-null throwable it receives to RemoteLogger.recordException.
 */
package ru.welnonix.feature.cart.my_order

import ru.welnonix.common.logging.remote.RemoteLogger

internal object RemoteExceptionRecorder : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        RemoteLogger.recordException(it)
    }
}
