package ru.welnonix.presentation.error.handler

import ru.welnonix.common.error.model.ErrorInfo

/**
 * Shows, logs and returns errors of the presenters; [callback] is the action of the shown error,
 * null when it has none.
 */
interface ErrorHandler {

    fun onError(message: String, callback: (() -> Unit)?): ErrorInfo

    fun onError(throwable: Throwable, callback: (() -> Unit)?): ErrorInfo

    fun onError(message: String): ErrorInfo = onError(message, null)

    fun onError(throwable: Throwable): ErrorInfo = onError(throwable, null)
}
