/*
 * Defines analytics events for the stages of a payment: start, challenge, fingerprinting, a new
 * SBP-account challenge, final loading and completion. Each subclass fixes a name and description
 * and turns its typed arguments into the string map given to PayEvent. The enums at the end supply
 * the strings written for payment type, split type and method. Only the start event records split
 * type and method. The others record payment type and time_from_begin, and the finish event also
 * records is_success.
 */
package com.yandex.pay.base.metrica.events

/**
 * Unlike EventPayButton, every argument is required and no complex parameter exists, so each
 * subclass passes a complete map.
 */
open class EventPaymentProcess(
    override val name: String,
    override val additionalParams: Map<String, String>,
    override val description: String
) : PayEvent(
    name = name,
    additionalParams = additionalParams,
    description = description
) {

    /**
     * Each enum is reduced to its key string. For example, CART_FLOW, BNPL_SPLIT and SBP give
     * "cart_flow", "bnpl_split" and "sbp".
     */
    class EventPaymentProcessStarted(
        private val paymentType: PaymentType,
        private val splitType: SplitType,
        private val paymentMethod: PaymentMethod,
    ) : EventPaymentProcess(
        name = "payment_process_started",
        additionalParams = mapOf(
            "payment_type" to paymentType.flowName,
            "split_type" to splitType.splitTypeKey,
            "payment_method" to paymentMethod.paymentMethodKey
        ),
        description = "Начат процесс оплаты"
    )

    /**
     * time is written unchanged as a decimal string under time_from_begin, and isSuccess as "true"
     * or "false". The private constructor properties are not read after the map is built.
     */
    class EventPaymentProcessFinished(
        private val paymentType: PaymentType,
        private val time: Long,
        isSuccess: Boolean
    ) : EventPaymentProcess(
        name = "payment_process_finished",
        additionalParams = mapOf(
            "payment_type" to paymentType.flowName,
            "time_from_begin" to time.toString(),
            "is_success" to isSuccess.toString()
        ),
        description = "Процесс оплаты завершен"
    )

    class EventPaymentProcessFinishLoading(
        private val paymentType: PaymentType,
        private val time: Long
    ) : EventPaymentProcess(
        name = "payment_process_finish_loading",
        additionalParams = mapOf(
            "payment_type" to paymentType.flowName,
            "time_from_begin" to time.toString()
        ),
        description = "Завершаем процесс оплаты"
    )

    class EventPaymentProcessChallenge(
        private val paymentType: PaymentType,
        private val time: Long
    ) : EventPaymentProcess(
        name = "payment_process_challenge",
        additionalParams = mapOf(
            "payment_type" to paymentType.flowName,
            "time_from_begin" to time.toString()
        ),
        description = "Начался челлендж пользователя"
    )

    class EventPaymentProcessChallengeFinished(
        private val paymentType: PaymentType,
        private val time: Long
    ) : EventPaymentProcess(
        name = "payment_process_challenge_finished",
        additionalParams = mapOf(
            "payment_type" to paymentType.flowName,
            "time_from_begin" to time.toString()
        ),
        description = "Челлендж пользователя завершен"
    )

    class EventPaymentProcessFingerprinting(
        private val paymentType: PaymentType,
        private val time: Long
    ) : EventPaymentProcess(
        name = "payment_process_fingerprinting",
        additionalParams = mapOf(
            "payment_type" to paymentType.flowName,
            "time_from_begin" to time.toString()
        ),
        description = "Началась проверка отпечатка фингерпринтинг"
    )

    class NewSbpPaymentTokenChallenge(
        private val paymentType: PaymentType,
        private val time: Long
    ) : EventPaymentProcess(
        name = "payment_process_new_sbp_token_challenge",
        additionalParams = mapOf(
            "payment_type" to paymentType.flowName,
            "time_from_begin" to time.toString()
        ),
        description = "Начался челлендж оплаты новым счетом сбп"
    )

    /**
     * It is the string, not the constant name, that reaches analytics. Renaming a constant leaves
     * recorded data unchanged, but editing its string splits reports across old and new values.
     */
    enum class PaymentType(val flowName: String) {
        URL_FLOW("url_flow"),
        CART_FLOW("cart_flow")
    }

    enum class SplitType(val splitTypeKey: String) {
        NO_SPLIT("no_split"),
        BNPL_SPLIT("bnpl_split"),
        UPGRADED_SPLIT("upgraded_split")
    }

    enum class PaymentMethod(val paymentMethodKey: String) {
        CARD("card"),
        SBP("sbp")
    }
}
