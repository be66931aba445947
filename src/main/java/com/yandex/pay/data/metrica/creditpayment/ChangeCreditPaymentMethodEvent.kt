package com.yandex.pay.data.metrica.creditpayment

import com.yandex.pay.core.analytics.api.ComplexObjectParam
import com.yandex.pay.core.analytics.api.Event

/**
 * Subclasses set only name, description and plain params; the complex param is always null here. A
 * null 3DS url is sent as the text "null".
 */
sealed class ChangeCreditPaymentMethodEvent(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    override val description: String,
    override val additionalParamsComplex: ComplexObjectParam? = null
) : Event() {

    /**
     * Пользователь начал сценарий смены карты для списаний по кредитному сплиту
     */
    object ChangeCreditPaymentMethodStart : ChangeCreditPaymentMethodEvent(
        name = "change_credit_payment_method_start",
        description = "Пользователь начал сценарий смены карты для списаний по кредитному сплиту"
    )

    /**
     * Пользователь успешно сменил карту для списаний по кредитному сплиту
     */
    object ChangeCreditPaymentMethodSuccess : ChangeCreditPaymentMethodEvent(
        name = "change_credit_payment_method_success",
        description = "Пользователь успешно сменил карту для списаний по кредитному сплиту"
    )

    /**
     * Смена карты для списаний по кредитному сплиту завершилась с ошибкой
     */
    class ChangeCreditPaymentMethodError(errorType: ErrorType) : ChangeCreditPaymentMethodEvent(
        name = "change_credit_payment_method_error",
        additionalParams = mapOf("errorType" to errorType.name),
        description = "Cмена карты для списаний по кредитному сплиту завершилась с ошибкой"
    ) {

        /**
         * Constant names are sent as the errorType value, so renaming a constant changes the value
         * analytics receives.
         */
        enum class ErrorType {
            EMPTY_OR_NULL_3DS_URL,
            UNKNOWN,
            NULL_CREDIT_PAYMENT_METHOD
        }
    }

    /**
     * Банк вернул, что необходимо пройти 3дс для смены карты
     */
    class ChangeCreditPaymentMethod3ds(url3ds: String?) : ChangeCreditPaymentMethodEvent(
        name = "change_credit_payment_method_3ds",
        additionalParams = mapOf("url_3ds" to url3ds.toString()),
        description = "Банк вернул, что необходимо пройти 3дс для смены карты"
    )
}
