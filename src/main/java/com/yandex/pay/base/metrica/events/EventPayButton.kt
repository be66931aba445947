/*
 * Defines analytics events for the payment button's lifecycle: the tap, arrival or failure of
 * host-app payment data, a payment-method check, personalization and display. Each event has a
 * fixed name, a Russian description and a flat string map passed to PayEvent. Only
 * PaymentMethodsComplianceError goes through EventPayButton, and it is the one event here that
 * sets nested data.
 */
package com.yandex.pay.base.metrica.events

import com.yandex.pay.base.api.bolt.PaymentData
import com.yandex.pay.core.analytics.api.ComplexObjectParam
import com.yandex.pay.core.analytics.api.buildParam

/**
 * Only name, flat params and description are forwarded to PayEvent, while additionalParamsComplex
 * is just overridden here. An event that needs nested data must therefore extend this class rather
 * than PayEvent.
 */
open class EventPayButton(
    override val name: String,
    override val description: String,
    override val additionalParams: Map<String, String> = mapOf(),
    override val additionalParamsComplex: ComplexObjectParam? = null
) : PayEvent(
    name,
    additionalParams,
    description
) {

    object Click : PayEvent(
        "pay_button_click",
        description = "Клик по кнопке 'Yandex Pay'. Начато ожидание данных от хост-приложения"
    )

    object DataReceiving {

        /**
         * data_type records only the runtime class name, never the payment contents. simpleName is
         * null for anonymous classes, and toString turns that into "null".
         */
        class DataReceived(private val data: PaymentData, private val time: Long) : PayEvent(
            "pay_data_received",
            mapOf(
                "data_type" to data::class.simpleName.toString(),
                "time" to time.toString()
            ),
            "Хост предоставил данные"
        )

        object DataReceiveTimeout : PayEvent(
            "pay_data_receive_error",
            description = "Таймаут на получение данных от хост-приложения"
        )

        object DataValidationError : PayEvent(
            "pay_data_validation_error",
            description = "Данные хост-приложения не прошли валидацию"
        )

        class PaymentMethodsComplianceError(
            merchantId: String,
            selectedPaymentMethods: List<String>,
            availablePaymentMethods: List<String>,
            paymentType: String,
        ) : EventPayButton(
            name = "pay_payment_methods_validation_error",
            description = "Данные хост-приложения имеют ошибки",
            additionalParams = mapOf(
                "merchant_id" to merchantId,
                "payment_type" to paymentType,
            ),
            additionalParamsComplex = buildParam {
                /**
                 * Each method is wrapped in a single-entry object keyed by its position. For
                 * example, ["card", "sbp"] becomes {"0": "card"} and {"1": "sbp"}, and an empty
                 * list yields no elements.
                 */
                appendArray("selected_payment_methods") {
                    selectedPaymentMethods.mapIndexed { idx, method ->
                        mapOf(idx.toString() to method).toObject()
                    }
                }
                appendArray("available_payment_methods") {
                    availablePaymentMethods.mapIndexed { idx, method ->
                        mapOf(idx.toString() to method).toObject()
                    }
                }
            }
        )

    }

    /**
     * A null cashBackAmount becomes "no_cashback", so every map value is non-null.
     */
    class PersonalizationFinished(
        theme: String,
        size: String,
        type: String,
        hasSplit: Boolean,
        isCashBackShown: Boolean,
        cashBackAmount: String?
    ) : PayEvent(
        "pay_button_personalization_finished",
        mapOf(
            "theme" to theme,
            "size" to size,
            "type" to type,
            "has_split" to hasSplit.toString(),
            "cash_back_shown" to isCashBackShown.toString(),
            "cash_back_amount" to (cashBackAmount ?: "no_cashback")
        ),
        "Кнопка завершила персонализацию"
    )

    class Shown(theme: String, size: String) : PayEvent(
        "pay_button_shown",
        mapOf(
            "theme" to theme,
            "size" to size,
        ),
        "Кнопка показана пользователю"
    )
}
