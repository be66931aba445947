/*
 * Maps the many legacy call names onto a few calls of the local Logger. The debug, log and
 * logMessage forms end in d, info ends in i and warn ends in w. The e, exception and error forms
 * that take a throwable go to Logger.e. The companion itself is the log, and logger and instance
 * only return it, so every caller reaches the same static methods. Text messages are joined with
 * their tag by tagged, while calls that carry a throwable hand the tag to Logger as a separate
 * argument.
 */
package ru.welnonix.util

import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.logging.remote.RemoteLogger

/**
 * Tagged log of the older screens and models. Every line goes to the local [Logger] as
 * "tag: message"; the logError forms also record the error with the remote loggers.
 */
class Logger2 {

    companion object {

        /**
         * The same log, for callers that hold it as an instance.
         */
        @JvmStatic
        val logger: Companion
            get() = this

        /**
         * Returns the same companion as logger, under the other name callers use.
         */
        @JvmStatic
        val instance: Companion
            get() = this

        @JvmStatic
        fun debug(tag: String?, message: String?) = d(tag, message)

        @JvmStatic
        fun d(tag: String?, message: String?) = Logger.d(tagged(tag, message))

        /**
         * The tag goes to Logger beside the throwable and is not joined into a text message.
         */
        @JvmStatic
        fun d(tag: String?, throwable: Throwable) = Logger.d(throwable, tag)

        @JvmStatic
        fun log(tag: String?, message: String?) = d(tag, message)

        @JvmStatic
        fun logMessage(tag: String?, message: String?) = d(tag, message)

        @JvmStatic
        fun info(tag: String?, message: String?) = i(tag, message)

        @JvmStatic
        fun i(tag: String?, message: String?) = Logger.i(tagged(tag, message))

        @JvmStatic
        fun warn(tag: String?, message: String?) = w(tag, message)

        @JvmStatic
        fun w(tag: String?, message: String?) = Logger.w(tagged(tag, message))

        @JvmStatic
        fun e(throwable: Throwable) = Logger.e(throwable)

        @JvmStatic
        fun exception(throwable: Throwable) = Logger.e(throwable)

        @JvmStatic
        fun error(throwable: Throwable) = Logger.e(throwable)

        @JvmStatic
        fun error(tag: String?, throwable: Throwable) = Logger.e(throwable, tag)

        @JvmStatic
        fun error(tag: String?, message: String?) = Logger.e(tagged(tag, message))

        @JvmStatic
        fun logError(throwable: Throwable) = Logger.logError(throwable)

        @JvmStatic
        fun logError(throwable: Throwable, tag: String?) = logError(tag, throwable)

        /**
         * This is the only form that calls RemoteLogger itself. The local line is written first,
         * so it exists even if the remote call fails.
         */
        @JvmStatic
        fun logError(tag: String?, throwable: Throwable) {
            Logger.e(throwable, tag)
            RemoteLogger.recordException(throwable)
        }

        /**
         * The text is wrapped in an IllegalStateException so that Logger.logError receives a
         * throwable. For example, tag "Pay" and message "timeout" give an exception with the
         * message "Pay: timeout".
         */
        @JvmStatic
        fun logError(tag: String?, message: String?) = Logger.logError(IllegalStateException(tagged(tag, message)))

        @JvmStatic
        fun logTaggedError(tag: String?, throwable: Throwable) = logError(tag, throwable)

        /**
         * A null tag or message is written as the word null, so tag null and message "x" give
         * "null: x".
         */
        private fun tagged(tag: String?, message: String?): String = "$tag: $message"
    }
}
