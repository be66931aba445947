/*
 * Turns a caught throwable into a logged, user-visible message, with a separate path for socket
 * timeouts. onError and onErrorQuiet both go through convertErrorIfServerAvailable. A
 * SocketTimeoutException starts a ping instead of being converted, while any other throwable is
 * converted to a Message and ErrorType and logged at once. onError then shows the message unless
 * the throwable is a TechWorkException, and onErrorQuiet only logs. showErrorMessage picks the
 * error, button-less error or info presentation from the ErrorType.
 */
package ru.welnonix.common.error.handler

import app.message.ConvertThrowableToErrorMessageUseCase
import app.message.LogErrorMessageUseCase
import app.network.ping.PingService
import app.resources.StringResources
import app.support.navigation.SupportScreenNavigator
import schedulers.SchedulerProvider
import rx.android.scheduler.MainThreadSchedulers
import io.reactivex.disposables.Disposable
import message.MessageButton
import java.net.SocketTimeoutException
import javax.inject.Inject
import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.data.network.exception.TechWorkException

class AppErrorHandler @Inject constructor(
    private val convertThrowableToErrorMessageUseCase: ConvertThrowableToErrorMessageUseCase,
    private val logErrorMessageUseCase: LogErrorMessageUseCase,
    private val router: SupportScreenNavigator,
    private val messageController: MessageController,
    private val resourceManager: StringResources,
    private val checkAvailableGoogleApi: PingService
) : ErrorHandler {

    /**
     * Subscription of the ping in progress, kept so that a newer timeout can cancel it before
     * starting another.
     */
    private var googleRequestDisposable: Disposable? = null

    /**
     * Функция проверяет доступность Google, в случае если он доступен, происходит открытие экрана "тех работы"
     * В случае возникновения ошибки при проверке, она логируется и обрабатывется стандартныи образом
     *
     * [isQuiteMode] в случае если в true, сообщение об ошибке не показывается
     */
    private fun checkGoogleUrlAvailableAndNavigateTechWorkIfNeeded(isQuiteMode: Boolean) {
        // Cancels any earlier ping so that only the newest timeout's result reaches the router or
        // the message controller.
        googleRequestDisposable?.dispose()
        googleRequestDisposable = checkAvailableGoogleApi
            .ping()
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(
                { router.openAlriNoScreen() },
                {
                    // On ping failure the message and the log entry come from the ping's own
                    // error, not from the original timeout.
                    val messageWithType = convertThrowableAndLog(it)
                    if (isQuiteMode.not()) {
                        showErrorMessage(messageWithType)
                    }
                }
            )
    }

    private fun convertErrorIfServerAvailable(
        throwable: Throwable,
        isQuiteMode: Boolean = false
    ): Pair<Message, ErrorType>? {
        return when (throwable) {
            is SocketTimeoutException -> {
                // The timeout is neither converted nor logged here. Returning null makes callers
                // stop, and any message comes later from the ping callback.
                checkGoogleUrlAvailableAndNavigateTechWorkIfNeeded(isQuiteMode)
                null
            }
            else -> {
                convertThrowableAndLog(throwable)
            }
        }
    }

    /**
     * Logging happens on every conversion, so quiet calls still record the error.
     */
    private fun convertThrowableAndLog(throwable: Throwable): Pair<Message, ErrorType> {
        // получаем информацию об ошибке
        val messageWithType = convertThrowableToErrorMessageUseCase(throwable)
        val message = messageWithType.first

        // Логируем ошибку
        logErrorMessageUseCase.onMessageError(message, throwable)

        return messageWithType
    }

    private fun showErrorMessage(messageWithType: Pair<Message, ErrorType>) {
        val message = messageWithType.first
        val messageType = messageWithType.second

        // показываем сообщение об ошибке
        when (messageType) {
            // Only this type gets a report-issue button, which opens the support chat through the
            // router.
            ErrorType.ERROR -> {
                messageController.showErrorMessage(
                    message,
                    null,
                    MessageButton(
                        buttonText = resourceManager.getString(R.string.message_report_issue),
                        buttonListener = {
                            // Открываем экран обратной связи
                            router.openSupportChat()
                        }
                    ),
                    null,
                    null
                )
            }
            ErrorType.ERROR_WITHOUT_BTN -> {
                messageController.showErrorMessage(
                    message,
                )
            }
            ErrorType.INFO -> {
                messageController.showInfoMessage(
                    message
                )
            }
        }
    }

    override fun onError(throwable: Throwable) {
        // A null result means a timeout whose outcome is left to the ping, so nothing is shown
        // now.
        val messageWithType = convertErrorIfServerAvailable(throwable) ?: return
        // Если ошибка не связана с технологическими работами -> показываем ошибку
        if (throwable !is TechWorkException) showErrorMessage(messageWithType)
    }

    /**
     * Converts and logs like onError, and a timeout still pings and can open the screen, but no
     * error message is shown.
     */
    override fun onErrorQuiet(throwable: Throwable) {
        convertErrorIfServerAvailable(throwable, true)
    }
}
