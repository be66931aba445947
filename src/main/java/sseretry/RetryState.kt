package sseretry

/**
 * Why the server-sent events connection failed.
 */
enum class ConnectionErrorType {
    CONNECTION_TIMEOUT,
    CONNECTION_ERROR,
    SERVER_ERROR,
}

/**
 * The failures of one [type] in a row, counted from 1.
 */
data class RetryState(val type: ConnectionErrorType, val attempt: Int)
