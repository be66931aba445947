/*
 * Takes its errorCode from HttpStatus.FORBIDDEN.code instead of a fixed negative number, and it
 * requires a non-null message.
 */
package ru.welnonix.network.error

import http.HttpStatus

class ForbiddenException(
    override val message: String,
    details: String,
) : NetworkException(
    errorCode = HttpStatus.FORBIDDEN.code,
    errorMessage = message,
)
