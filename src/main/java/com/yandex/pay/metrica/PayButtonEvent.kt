/*
 * Defines the analytics events sent around the pay button: when it is shown, when personalization
 * finishes, clicks, payment data arriving from the host app, and launching the contract. Each
 * event hands a fixed name, a description and string parameters to the open base class, which
 * overrides the matching Event members. Some events also implement Signal. Every parameter is
 * turned into a string. The payment methods compliance error also carries a nested object built
 * with buildParam.
 */
package com.yandex.pay.metrica

import com.yandex.pay.PaymentData
import com.yandex.pay.core.analytics.api.ComplexObjectParam
import com.yandex.pay.core.analytics.api.Event
import com.yandex.pay.core.analytics.api.Signal
import com.yandex.pay.core.analytics.api.buildParam

/**
 * The description arrives as a plain constructor parameter rather than a property, and is assigned
 * to the override below.
 */
internal open class PayButtonEvent(
    override val name: String,
    description: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    override val additionalParamsComplex: ComplexObjectParam? = null
) : Event() {

    override val description: String = description

    class Shown(theme: String, size: String) : PayButtonEvent(
        name = "pay_button_shown",
        description = "Кнопка показана пользователю",
        additionalParams = mapOf("theme" to theme, "size" to size)
    ), Signal

    /**
     * Booleans become "true" or "false". A null cashback amount is sent as "no_cashback", so the
     * cash_back_amount key is always present.
     */
    class PersonalizationFinished(
        theme: String,
        size: String,
        type: String,
        hasSplit: Boolean,
        isCashBackShown: Boolean,
        cashBackAmount: String?
    ) : PayButtonEvent(
        name = "pay_button_personalization_finished",
        description = "Кнопка завершила персонализацию",
        additionalParams = mapOf(
            "theme" to theme,
            "size" to size,
            "type" to type,
            "has_split" to hasSplit.toString(),
            "cash_back_shown" to isCashBackShown.toString(),
            "cash_back_amount" to (cashBackAmount ?: "no_cashback")
        )
    )

    data object Click : PayButtonEvent(
        name = "pay_button_click",
        description = "Клик по кнопке 'Yandex Pay'. Начато ожидание данных от хост-приложения"
    ), Signal

    object DataReceiving {

        /**
         * data_type is the runtime simple class name of the given PaymentData. Calling toString
         * turns a null simple name into "null" instead of failing.
         */
        class DataReceived(data: PaymentData, time: Long) : PayButtonEvent(
            "pay_data_received",
            "Хост предоставил данные",
            mapOf("data_type" to data::class.simpleName.toString(), "time" to time.toString())
        )

        /**
         * Carries no parameters, only its name and description.
         */
        data object DataReceiveTimeout : PayButtonEvent(
            "pay_data_receive_error",
            "Таймаут на получение данных от хост-приложения"
        )

        /**
         * The merchant ID and payment type go in the flat string map. Both method lists go in the
         * complex parameter, since they cannot be flattened to one string.
         */
        class PaymentMethodsComplianceError(
            merchantId: String,
            selectedPaymentMethods: List<String>,
            availablePaymentMethods: List<String>,
            paymentType: String
        ) : PayButtonEvent(
            "pay_payment_methods_validation_error",
            "Данные хост-приложения имеют ошибки",
            mapOf(
                "merchant_id" to merchantId,
                "payment_type" to paymentType
            ),
            buildParam {
                appendArray("selected_payment_methods") {
                    // Each ID becomes its own object keyed by its list index, so ["A", "B"] gives
                    // {"0": "A"} and {"1": "B"}.
                    selectedPaymentMethods.mapIndexed { i, id ->
                        toObject(mapOf(i.toString() to id))
                    }
                }
                appendArray("available_payment_methods") {
                    availablePaymentMethods.mapIndexed { i, id ->
                        toObject(mapOf(i.toString() to id))
                    }
                }
            }
        )

    } // DataReceiving

    /**
     * Being a data class, two instances are equal only when their time matches. The time is sent
     * as its decimal string.
     */
    data class ContractLaunchFromButton(private val time: Long) : PayButtonEvent(
        "launch_contract_from_button",
        "Запуск контракта из кнопки",
        mapOf("time" to time.toString())
    )
}
