package ru.welnonix.domain.use_case.trisigma

import io.reactivex.Completable

/**
 * Sends a failed Trisigma call to the server error log; nothing is sent until subscribed.
 */
interface LogTrisigmaErrorUseCase {
    fun logTrisigmaError(stringUrl: String, responseCode: String, errorMessage: String?): Completable
}
