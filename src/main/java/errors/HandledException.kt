package errors

/**
 * A failure that the screen itself tells the guest about, so the general error handler leaves it
 * alone.
 */
open class HandledException(message: String = "", cause: Throwable? = null) : Exception(message, cause)
