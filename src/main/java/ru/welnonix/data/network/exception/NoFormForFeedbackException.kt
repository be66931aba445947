/*
 * Exception tagged with the NO_FORM_FOR_FEEDBACK code; data class equality compares only the two
 * message properties.
 */
package ru.welnonix.data.network.exception

data class NoFormForFeedbackException(
    override val errorMessage: String,
    override val additionalErrorMessage: String
) : NetworkException(
    errorCode = ServerErrorType.NO_FORM_FOR_FEEDBACK.code,
    errorMessage = errorMessage,
    additionalErrorMessage = additionalErrorMessage
)
