package errors

/**
 * The server refused the request as wrong (an HTTP 4xx answer with no message for the guest);
 * [code] is the HTTP status.
 */
class ClientException(val code: Int) : HandledException("HTTP $code")
