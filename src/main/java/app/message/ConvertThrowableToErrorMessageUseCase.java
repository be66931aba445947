package app.message;

import kotlin.Pair;
import ru.welnonix.common.error.handler.ErrorType;
import ru.welnonix.common.message_controller.data.Message;

/**
 * Turns an error into the message shown to the user and the kind of that message.
 */
public interface ConvertThrowableToErrorMessageUseCase {
    Pair<Message, ErrorType> invoke(final Throwable error);
}
