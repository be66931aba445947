/*
 * Forwards client errors to the server error log through LoggingInteractor; network reports fall
 * to the interface's no-op default.
 */
package app.logging

import app.errors.ErrorType
import app.errors.strategy.ErrorStrategy
import ru.welnonix.domain.interactor.LoggingInteractor

/**
 * Sends client errors to the server error log.
 */
class LoggingInteractorStrategy(
    private val loggingInteractor: LoggingInteractor
) : ErrorStrategy {

    override val type: ErrorType = ErrorType.CLIENT_ERROR

    /**
     * Arguments pass on unchanged, nulls included.
     */
    override fun report(errorCode: String, reason: String?, canvas: String?) {
        loggingInteractor.logClientError(errorCode, reason, canvas)
    }
}
