package ru.welnonix.common.error.model

import ru.welnonix.util.exception.YandexKassaException

/**
 * A payment error: [description] is the text shown to the user, [error] the kind reported by the
 * payment service and [errorParameter] the parameter or code that came with it.
 */
class ErrorArgs(
    val description: String,
    val error: YandexKassaException.YandexKassaError,
    val errorParameter: String?
) : ErrorInfo(-1, description) {

    override fun toString(): String = "ErrorArgs(error=$error, errorParameter=$errorParameter, description=$description)"
}
