package messageimpl

import app.message.LogErrorMessageUseCase
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.logging.remote.RemoteLogger
import ru.welnonix.common.message_controller.data.Message

/**
 * Writes the message shown to the user and the error behind it to the local log, and reports the
 * error to the remote log with the message text.
 */
class LogErrorMessageUseCaseImpl : LogErrorMessageUseCase {

    override fun onMessageError(message: Message, error: Throwable) {
        Logger.e(error, message.fullMessage)
        RemoteLogger.logEvent(message.fullMessage)
        RemoteLogger.recordException(error)
    }
}
