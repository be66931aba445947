/*
 * Turns an error into the user-facing message and its error type by handing it to the injected
 * mapper.
 */
package messageimpl

import app.message.ConvertThrowableToErrorMessageUseCase
import ru.welnonix.common.error.handler.ErrorType
import ru.welnonix.common.error.handler.ExceptionMessageMapper
import ru.welnonix.common.message_controller.data.Message

class ConvertThrowableToErrorMessageUseCaseImpl(
    private val errorMessageConverter: ExceptionMessageMapper
) : ConvertThrowableToErrorMessageUseCase {

    /**
     * Whatever the mapper returns or throws reaches the caller unchanged.
     */
    override fun invoke(error: Throwable): Pair<Message, ErrorType> =
        errorMessageConverter.mapToErrorPair(error)
}
