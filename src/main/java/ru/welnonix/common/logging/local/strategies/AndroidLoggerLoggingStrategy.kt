/*
 * Writes formatted log calls to android.util.Log.println, tagged with the simple name of the
 * calling class; calls with neither a message nor a throwable are dropped.
 */
package ru.welnonix.common.logging.local.strategies

import app.logging.Logger2

class AndroidLoggerLoggingStrategy : Logger2 {

    companion object {
        private const val EXECUTION_POINT_DELIMITER = "\$"
        private const val DOT_DELIMITER = "."
        private const val SOURCE_CLASS_INDEX = 2
        private const val LOG_MESSAGE_LINE_SEPARATOR = "\n"
    }

    private fun createLogMessage(
        throwable: Throwable?,
        message: String?,
        args: Array<out Any>,
    ) : String {
        val throwableStacktrace = throwable?.stackTraceToString()
        // Args go through String.format only when present, so a lone % without args passes
        // unchanged; "x=%d" with 5 plus a throwable yields "x=5", a newline, then the stack trace.
        val formattedMessage = if (args.isNotEmpty()) message?.format(*args) else message

        return listOfNotNull(formattedMessage, throwableStacktrace).joinToString(LOG_MESSAGE_LINE_SEPARATOR)
    }

    /**
     * Keeps the last dotted segment and cuts at the first $, so "a.b.Foo$Inner" becomes "Foo".
     */
    private fun extractClassName(element: StackTraceElement): String =
        element.className.substringAfterLast(DOT_DELIMITER).substringBefore(EXECUTION_POINT_DELIMITER)

    // The tag is the simple name of the class that called the logger, taken from the current stack trace.
    private fun getLogTag() =
        Throwable().stackTrace
            .map(::extractClassName)
            .distinct()
            .let { it[SOURCE_CLASS_INDEX] }

    private fun isLogMessageEmpty(throwable: Throwable?, message: String?) =
        throwable == null && message.isNullOrEmpty()

    private fun isUseLoggingEnabled(): Boolean = false

    override fun log(
        priority: Int,
        throwable: Throwable?,
        message: String?,
        vararg args: Any,
    ) {
        if (isUseLoggingEnabled() && !isLogMessageEmpty(throwable, message)) {
            val logMessage = createLogMessage(throwable, message, args)

            android.util.Log.println(priority, getLogTag(), logMessage)
        }
    }
}
