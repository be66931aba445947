/*
 * Handles uncaught exceptions by logging them locally and remotely. The exception is then handed
 * to whatever default handler existed when this object was created.
 */
package app.rx2

import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.logging.remote.RemoteLogger

/**
 * Логгер необработанных ошибок.
 *
 */
class UncaughtExceptionLogger : Thread.UncaughtExceptionHandler {

    /**
     * Saved when the object is constructed, so creating it before installing it keeps the
     * platform's previous crash handling in the chain.
     */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Logger.e(throwable)
        RemoteLogger.recordException(throwable)
        defaultHandler?.uncaughtException(thread, throwable)
    }

}
