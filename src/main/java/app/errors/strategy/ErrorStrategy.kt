package app.errors.strategy

import app.errors.ErrorType

/**
 * Where [app.errors.ErrorReporter] sends the errors of one [type]. A strategy overrides the report
 * of its own kind; the other one is ignored.
 */
interface ErrorStrategy {

    val type: ErrorType

    /** A client error: code, its reason and where it happened. */
    fun report(errorCode: String, reason: String?, canvas: String?) = Unit

    /** A failed server call, with what was sent and what came back. */
    fun report(
        url: String,
        errorCode: String,
        reason: String?,
        headers: String?,
        payload: String?,
        response: String?
    ) = Unit
}
