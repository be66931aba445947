package ru.welnonix.util.exception

import ru.welnonix.data.model.response.JsonYandexPaymentResponse

/**
 * The payment was refused; [code] is the refusal code sent in the response's error field, empty
 * when the response has none.
 */
class RefusedException(private val response: JsonYandexPaymentResponse) : Exception(response.errorDescription
        ?: response.error) {

    val code: String = response.error ?: ""

    override fun toString(): String = "RefusedException { $code }: ${response.errorDescription ?: response}."
}
