package app.errors

import app.errors.strategy.ErrorStrategy

/**
 * Holds at most one strategy per ErrorType, and a report goes only to the strategy registered for
 * its type.
 */
object ErrorReporter {

    /**
     * Keyed by strategy.type, so registering a second strategy for the same type replaces the
     * first.
     */
    private val strategies = HashMap<ErrorType, ErrorStrategy>()

    /** @return The strategy previously registered for the same type, if any. */
    fun register(strategy: ErrorStrategy): ErrorStrategy? =
        strategies.put(strategy.type, strategy)

    private fun dispatch(type: ErrorType, action: (ErrorStrategy) -> Unit) {
        // When no strategy is registered for the type, the report is dropped without any error.
        strategies[type]?.let(action)
    }

    private fun sendClientError(
        errorCode: String,
        reason: String?,
        canvas: String?,
        strategy: ErrorStrategy
    ) = strategy.report(errorCode = errorCode, reason = reason, canvas = canvas)

    private fun sendNetworkError(
        url: String,
        errorCode: String,
        reason: String?,
        headers: String?,
        payload: String?,
        response: String?,
        strategy: ErrorStrategy
    ) = strategy.report(url, errorCode, reason, headers, payload, response)

    /** Send a client error to the strategy registered for client errors. */
    fun logClientError(errorCode: String, reason: String?, canvas: String?) =
        dispatch(ErrorType.CLIENT_ERROR) { sendClientError(errorCode, reason, canvas, it) }

    /** Send a caught error as a client error: its class names the code, [message] the reason. */
    fun report(error: Throwable?, message: String) =
        logClientError(error?.javaClass?.simpleName ?: message, message, null)

    /** Send a network error to the strategy registered for network errors. */
    fun logNetworkError(
        url: String,
        errorCode: String,
        reason: String?,
        headers: String?,
        payload: String?,
        response: String?
    ) = dispatch(ErrorType.NETWORK_ERROR) {
        sendNetworkError(url, errorCode, reason, headers, payload, response, it)
    }
}
