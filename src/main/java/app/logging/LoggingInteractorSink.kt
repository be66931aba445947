package app.logging

import app.errors.ErrorType
import app.errors.strategy.ErrorStrategy
import ru.welnonix.domain.interactor.LoggingInteractor

/**
 * Sends failed server calls to the server error log. Missing parts are sent as empty text.
 */
class LoggingInteractorSink(
    private val loggingInteractor: LoggingInteractor
) : ErrorStrategy {

    override val type: ErrorType = ErrorType.NETWORK_ERROR

    override fun report(
        url: String,
        errorCode: String,
        reason: String?,
        headers: String?,
        payload: String?,
        response: String?
    ) {
        loggingInteractor.logNetworkError(
            url = url,
            errorCode = errorCode,
            errorMessage = reason,
            requestQuery = headers.orEmpty(),
            requestBody = payload.orEmpty(),
            response = response.orEmpty()
        )
    }
}
