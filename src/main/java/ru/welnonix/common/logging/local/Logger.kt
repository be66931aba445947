package ru.welnonix.common.logging.local

import android.util.Log
import app.logging.Logger2
import ru.welnonix.common.logging.remote.RemoteLogger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Local log. Every call goes to each strategy added with [addLoggingStrategy]; with none added,
 * nothing is written. [logError] also reports the error to the remote loggers.
 */
object Logger {

    private val loggingStrategies = CopyOnWriteArrayList<Logger2>()

    @JvmStatic
    fun addLoggingStrategy(strategy: Logger2) {
        loggingStrategies.add(strategy)
    }

    @JvmStatic
    fun d(message: String?, vararg args: Any) = log(Log.DEBUG, null, message, args)

    @JvmStatic
    fun d(throwable: Throwable?, message: String?, vararg args: Any) = log(Log.DEBUG, throwable, message, args)

    @JvmStatic
    fun d(throwable: Throwable) = log(Log.DEBUG, throwable, null, emptyArray())

    @JvmStatic
    fun i(message: String?, vararg args: Any) = log(Log.INFO, null, message, args)

    @JvmStatic
    fun i(throwable: Throwable?, message: String?, vararg args: Any) = log(Log.INFO, throwable, message, args)

    @JvmStatic
    fun w(message: String?, vararg args: Any) = log(Log.WARN, null, message, args)

    @JvmStatic
    fun w(throwable: Throwable?, message: String?, vararg args: Any) = log(Log.WARN, throwable, message, args)

    @JvmStatic
    fun w(throwable: Throwable) = log(Log.WARN, throwable, null, emptyArray())

    @JvmStatic
    fun e(message: String?, vararg args: Any) = log(Log.ERROR, null, message, args)

    @JvmStatic
    fun e(throwable: Throwable?, message: String?, vararg args: Any) = log(Log.ERROR, throwable, message, args)

    @JvmStatic
    fun e(throwable: Throwable) = log(Log.ERROR, throwable, null, emptyArray())

    /**
     * Writes the error to the local log only.
     */
    @JvmStatic
    fun local(throwable: Throwable) = e(throwable)

    /**
     * Writes the error to the local log and records it with the remote loggers.
     */
    @JvmStatic
    fun logError(throwable: Throwable) {
        e(throwable)
        RemoteLogger.recordException(throwable)
    }

    private fun log(priority: Int, throwable: Throwable?, message: String?, args: Array<out Any>) {
        for (strategy in loggingStrategies) {
            strategy.log(priority, throwable, message, *args)
        }
    }
}
