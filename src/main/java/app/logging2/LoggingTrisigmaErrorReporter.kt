/*
 * Fulfils the error-logging use case by passing the URL, response code and optional message
 * unchanged to the logging interactor and returning its Completable.
 */
package app.logging2

import io.reactivex.Completable
import ru.welnonix.domain.interactor.LoggingInteractor
import ru.welnonix.domain.use_case.trisigma.LogTrisigmaErrorUseCase

class LoggingTrisigmaErrorReporter(private val loggingInteractor: LoggingInteractor) : LogTrisigmaErrorUseCase {

    override fun logTrisigmaError(stringUrl: String, responseCode: String, errorMessage: String?): Completable =
        loggingInteractor.logTrisigmaError(stringUrl, responseCode, errorMessage)
}
