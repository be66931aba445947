package app.errors

/**
 * Kinds of errors that [ErrorReporter] sends on, one strategy per kind.
 */
enum class ErrorType {
    CLIENT_ERROR,
    NETWORK_ERROR
}
