package errors

/**
 * The server answered that the guest is already registered; shown as information, not a failure.
 */
class AlreadyRegisteredError(text: String) : NetworkError(text = text)
