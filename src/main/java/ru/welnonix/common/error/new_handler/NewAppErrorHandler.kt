/*
 * Turns throwables into user-facing messages, logs them, and shows them, with a separate
 * asynchronous path for socket timeouts. A timeout is not reported at once; instead, a background
 * availability check runs. If the check succeeds, the router opens the tech-work screen; if it
 * fails, that failure is converted, logged and, outside quiet mode, shown. Any other throwable is
 * converted and logged at once. onError also shows it unless it is a ServerUnavailableException,
 * while onErrorQuiet never shows anything directly.
 */
package ru.welnonix.common.error.new_handler

import app.message.ConvertThrowableToErrorMessageUseCase
import app.message.LogErrorMessageUseCase
import exceptions.ServerUnavailableException
import googleapi.CheckAvailableGoogleApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import javax.inject.Inject
import kotlin.Pair
import message.MessageButton
import navigation.Router
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.error.handler.ErrorType as MessageType

class NewAppErrorHandler @Inject constructor(
    private val convertThrowableToErrorMessageUseCase: ConvertThrowableToErrorMessageUseCase,
    private val logErrorMessageUseCase: LogErrorMessageUseCase,
    private val router: Router,
    private val messageController: MessageController,
    private val resourceManager: ResourceManager,
    private val checkAvailableGoogleApi: CheckAvailableGoogleApi
) : ErrorHandler {

    /**
     * Holds the pending check, so a newer timeout disposes the earlier one and only the latest
     * result is acted on.
     */
    private var googleRequestDisposable: Disposable? = null

    // A timeout may mean our server is down: if Google answers, show the tech work screen
    private fun checkGoogleUrlAvailableAndNavigateTechWorkIfNeeded(isQuiteMode: Boolean) {
        googleRequestDisposable?.dispose()
        // The request runs on the io scheduler, and its results are handled on the main thread,
        // where navigation and showing messages happen.
        googleRequestDisposable = checkAvailableGoogleApi.check()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { router.navigateToTechWork() },
                { throwable ->
                    val messageWithType = convertThrowableAndLog(throwable)
                    if (!isQuiteMode) showErrorMessage(messageWithType)
                }
            )
    }

    private fun convertErrorIfServerAvailable(
        throwable: Throwable,
        isQuiteMode: Boolean = false
    ): Pair<Message, MessageType>? {
        // Returning null tells onError that the outcome arrives later from the check, so nothing
        // is shown now.
        return if (throwable is SocketTimeoutException) {
            checkGoogleUrlAvailableAndNavigateTechWorkIfNeeded(isQuiteMode)
            null
        } else {
            convertThrowableAndLog(throwable)
        }
    }

    /**
     * Each converted message is logged together with its original throwable before it is returned.
     */
    private fun convertThrowableAndLog(throwable: Throwable): Pair<Message, MessageType> {
        val messageWithType = convertThrowableToErrorMessageUseCase.convert(throwable)
        logErrorMessageUseCase.log(messageWithType.first, throwable)
        return messageWithType
    }

    private fun showErrorMessage(messageWithType: Pair<Message, MessageType>) {
        val (message, type) = messageWithType
        // INFO shows plain info, ERROR adds a button whose click goes through
        // navigateOnErrorButtonClick, and ERROR_WITHOUT_BTN shows the error without any button.
        when (type) {
            MessageType.INFO -> messageController.showInfo(message)
            MessageType.ERROR -> messageController.showError(
                message,
                MessageButton(resourceManager.getString(R.string.js_lc_error_button_text)) {
                    router.navigateOnErrorButtonClick()
                }
            )
            MessageType.ERROR_WITHOUT_BTN -> messageController.showError(message)
        }
    }

    override fun onError(throwable: Throwable) {
        val messageWithType = convertErrorIfServerAvailable(throwable) ?: return
        // A server-unavailable error is still converted and logged but is not shown to the user.
        if (throwable !is ServerUnavailableException) {
            showErrorMessage(messageWithType)
        }
    }

    override fun onErrorQuiet(throwable: Throwable) {
        // The result is discarded, so other errors are only logged; for a timeout, quiet mode also
        // hides the message if the check fails.
        convertErrorIfServerAvailable(throwable, isQuiteMode = true)
    }
}
