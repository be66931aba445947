package errors

/**
 * The server refused the request with a message for the guest ([errorMessage]) and, when it sent
 * them, some details ([errorDetails]).
 */
class ServerValidationException(
    private val errorMessage: String,
    private val details: String? = null,
) : HandledException(errorMessage) {

    fun errorMessage(): String = errorMessage

    fun errorDetails(): String? = details
}
