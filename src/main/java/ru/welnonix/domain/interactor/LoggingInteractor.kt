/*
 * Reports client and network errors to a remote error log as ApplicationErrorModel objects.
 * logClientError and logNetworkError both go through isAllowedToSendLog, which allows at most
 * three reports in any ten-second window, and only while the session token is non-blank. They then
 * pack their details into a string cut to 256 characters and send it on the background scheduler
 * without waiting for the result. logTrisigmaError skips the limit and the extra details, and
 * hands the send stream back to its caller.
 */
package ru.welnonix.domain.interactor

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import app.feature.interactor.AuthSessionInteractor
import schedulers.SchedulerProvider
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.model.log.ApplicationErrorModel
import ru.welnonix.data.network.source.ErrorLogRemoteDataSource
import ru.welnonix.util.extension.trimAndRemoveSpaces

@SuppressLint("CheckResult")
@Singleton
@StabilityInferred(parameters = 0)
class LoggingInteractor @Inject constructor(
    private val loggingDataSource: ErrorLogRemoteDataSource,
    private val authSessionInteractor: AuthSessionInteractor
) {
    /**
     * Holds the send times of the last three allowed reports, oldest first. The size stays at
     * three because every add follows a remove, and the starting zeros let the first three reports
     * through at once.
     */
    private val logLimitTimeQueue =
        ArrayDeque(List(ALLOWED_LOGS_AMOUNT_FOR_PERIOD) { 0L })

    /**
     * Only the oldest of the three times is checked. With reports allowed at T, T+1s and T+2s, a
     * call at T+3s is refused because T+10000 is later, and the next report passes from T+10000
     * on. A refused call records nothing, so it does not move the window.
     */
    private fun isAllowedToSendLog(): Boolean {
        val currentTime = System.currentTimeMillis()
        return if (authSessionInteractor.token.isBlank().not() &&
            logLimitTimeQueue.first() + ALLOWED_LOGS_PERIOD_MS <= currentTime
        ) {
            logLimitTimeQueue.removeFirst()
            logLimitTimeQueue.addLast(currentTime)
            true
        } else {
            false
        }
    }

    fun logClientError(
        errorCode: String,
        errorMessage: String?,
        stackTrace: String?
    ) {
        if (isAllowedToSendLog().not()) return
        // A null stackTrace is printed as the text null. The cut to 256 characters comes after
        // formatting, so a long trace loses its end.
        val additionalInfo = String.format(
            ADDITIONAL_INFO_LOCAL_FORMAT,
            stackTrace
        ).trimAndRemoveSpaces().take(ALLOWED_ADDITIONAL_INFO_CHARS_LENGTH)

        val applicationErrorModel = ApplicationErrorModel(
            errorCode = errorCode,
            message = errorMessage ?: DEFAULT_ERROR_MESSAGE,
            errorDateTime = DateTime.now().toString(ISO_DATE_TIME_PATTERN),
            appVersionName = "10.82.0.g",
            url = null,
            additionalInfo = additionalInfo
        )

        // Completion is ignored, failures are only logged locally
        loggingDataSource.sendErrorLog(authSessionInteractor.token, applicationErrorModel)
            .subscribeOn(SchedulerProvider.background())
            .subscribe({}, Logger::e)
    }

    fun logNetworkError(
        url: String,
        errorCode: String,
        errorMessage: String?,
        requestQuery: String,
        requestBody: String,
        response: String,
    ) {
        if (isAllowedToSendLog().not()) return
        // The three parts share the 256-character cut in this order, so a long query or body can
        // push the response out entirely.
        val additionalInfo = String.format(
            ADDITIONAL_INFO_SERVER_FORMAT,
            requestQuery,
            requestBody,
            response
        ).trimAndRemoveSpaces().take(ALLOWED_ADDITIONAL_INFO_CHARS_LENGTH)

        val applicationErrorModel = ApplicationErrorModel(
            errorCode = errorCode,
            message = errorMessage ?: DEFAULT_ERROR_MESSAGE,
            errorDateTime = DateTime.now().toString(ISO_DATE_TIME_PATTERN),
            appVersionName = "10.82.0.g",
            url = url,
            additionalInfo = additionalInfo
        )
        loggingDataSource.sendErrorLog(authSessionInteractor.token, applicationErrorModel)
            .subscribeOn(SchedulerProvider.background())
            .subscribe({}, Logger::e)
    }

    /**
     * Returns the data source's stream as it is, with no subscribeOn and no subscription, so the
     * caller picks the scheduler and subscribes. No rate limit or token check applies here.
     */
    fun logTrisigmaError(
        url: String,
        errorCode: String,
        errorMessage: String?
    ) = run {
        val applicationErrorModel = ApplicationErrorModel(
            errorCode = errorCode,
            message = errorMessage ?: DEFAULT_ERROR_MESSAGE,
            errorDateTime = DateTime.now().toString(ISO_DATE_TIME_PATTERN),
            appVersionName = "10.82.0.g",
            url = url,
            additionalInfo = ""
        )
        loggingDataSource.sendErrorLog(authSessionInteractor.token, applicationErrorModel)
    }

    companion object {
        const val ISO_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ"
        const val ADDITIONAL_INFO_LOCAL_FORMAT = "Type: Local;trace:%s"
        const val ADDITIONAL_INFO_SERVER_FORMAT = "Type: Server;query:%s;body:%s;response:%s"
        const val ALLOWED_ADDITIONAL_INFO_CHARS_LENGTH = 256
        const val ALLOWED_LOGS_PERIOD_MS = 10_000L
        private const val ALLOWED_LOGS_AMOUNT_FOR_PERIOD = 3
        private const val DEFAULT_ERROR_MESSAGE = "Извини, произошла ошибка. Попробуй позже"
    }
}
