/*
 * Exception tagged with the EDIT_DATE_OF_BIRTH code; data class equality compares only the two
 * message properties.
 */
package ru.welnonix.data.network.exception

data class EditDateOfBirthException(
    override val errorMessage: String,
    override val additionalErrorMessage: String
) : NetworkException(
    errorCode = ServerErrorType.EDIT_DATE_OF_BIRTH.code,
    errorMessage = errorMessage,
    additionalErrorMessage = additionalErrorMessage
)
