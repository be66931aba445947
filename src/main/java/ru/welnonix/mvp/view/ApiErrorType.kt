/*
 * Error categories for API calls; message is mutable state shared by each constant.
 */
package ru.welnonix.mvp.view

enum class ApiErrorType {
    CONNECTION_ERROR,
    SERVER_TIMEOUT,
    OTHER_ERROR;

    var message: String? = null
}
