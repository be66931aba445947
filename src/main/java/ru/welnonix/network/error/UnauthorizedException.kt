/*
 * Takes no arguments, gets its errorCode from HttpStatus.UNAUTHORIZED.code, and leaves both
 * message fields as empty strings.
 */
package ru.welnonix.network.error

import http.HttpStatus

class UnauthorizedException : NetworkException(
    errorCode = HttpStatus.UNAUTHORIZED.code,
    errorMessage = "",
) {
    override val message: String = ""
}
