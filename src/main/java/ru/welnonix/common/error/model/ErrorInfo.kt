package ru.welnonix.common.error.model

/**
 * A handled error as the error handlers report it: a code (-1 when unknown, the HTTP or server code
 * otherwise) and the text that is shown to the user.
 */
open class ErrorInfo(val errorCode: Int, val message: String) {

    override fun toString(): String = "${javaClass.simpleName}(errorCode=$errorCode, message=$message)"
}
