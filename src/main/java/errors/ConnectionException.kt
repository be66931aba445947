package errors

/**
 * The request never got an answer: no connection, a timeout or a dropped socket.
 */
class ConnectionException(cause: Throwable? = null) : Exception(cause)
