package errors

/**
 * The server could not be reached. An empty text lets the screen show its own no-connection text.
 */
class NoConnectionError(text: String = "") : NetworkError(text = text)
