/*
 * Receives a message together with the error that was raised while handling it.
 */
package app.message;

import ru.welnonix.common.message_controller.data.Message;

public interface LogErrorMessageUseCase {
    void onMessageError(final Message message, final Throwable error);
}
