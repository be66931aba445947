/*
 * Exception tagged with the FORM_INACTIVE code; data class equality compares only the two message
 * properties.
 */
package ru.welnonix.data.network.exception

data class FormInactiveException(
    override val errorMessage: String,
    override val additionalErrorMessage: String
) : NetworkException(
    errorCode = ServerErrorType.FORM_INACTIVE.code,
    errorMessage = errorMessage,
    additionalErrorMessage = additionalErrorMessage
)
