/*
 * An ApiResponse holding only an error code, with a null message.
 */
package ru.welnonix.model.api.api_impl.json_model.base

public class ErrorApiResponse(code: Int) : ApiResponse<Any>() {
    init {
        errorMessage = ErrorMessage(code, null)
    }
}
