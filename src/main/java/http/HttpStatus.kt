package http

/**
 * HTTP status codes that the network errors report as their error code.
 */
enum class HttpStatus(val code: Int) {
    UNAUTHORIZED(401),
    FORBIDDEN(403),
}
