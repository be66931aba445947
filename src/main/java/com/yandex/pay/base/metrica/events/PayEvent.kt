/*
 * Defines the closed set of payment analytics events as subclasses of the Event base type, each
 * fixing its own name and description. Parameterless events are singleton objects, while events
 * that carry data are classes whose constructor arguments are turned into string entries in
 * additionalParams. The sealed hierarchy lets a `when` over PayEvent be checked for
 * exhaustiveness.
 */
package com.yandex.pay.base.metrica.events

import com.yandex.pay.core.analytics.api.Event

/**
 * additionalParams defaults to an empty map, so the singleton events report only a name and
 * description; values must be strings, so subclasses convert Boolean and Long arguments with
 * toString().
 */
sealed class PayEvent(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    override val description: String,
) : Event() {

    /**
     * Object events are single shared instances, so every report of the same event passes the
     * identical object.
     */
    object PayAuth : PayEvent(
        name = "pay_auth",
        description = "Требуется переавторизация"
    )

    object ClosePaymentForm : PayEvent(
        name = "close_payment_form",
        description = "Платежная форма закрыта"
    )

    object DeletePaymentSession : PayEvent(
        name = "remove_payment_session",
        description = "Платежная сессия удалена"
    )

    /**
     * Being a data class, two instances built with the same flag are equal; for example, false
     * yields is_internal_session = "false".
     */
    data class CreatePaymentSession(val isInternalSession: Boolean) : PayEvent(
        name = "create_payment_session",
        additionalParams = mapOf(
            "is_internal_session" to isInternalSession.toString()
        ),
        description = "Платежная сессия создана"
    )

    object StartPaymentForm : PayEvent(
        name = "start_payment_form",
        description = "Платежная форма открыта"
    )

    /**
     * The flags are kept only in the map and not as properties; card available without split gives
     * is_card = "true" and is_split = "false".
     */
    class PayFormReady(
        isCardAvailable: Boolean,
        isSplitAvailable : Boolean
    ) : PayEvent(
        name = "pay_form_ready",
        additionalParams = mapOf(
            "is_card" to isCardAvailable.toString(),
            "is_split" to isSplitAvailable.toString()
        ),
        description = "Платежная форма загрузилась"
    )

    /**
     * The time is kept as a private property as well as in the map, while PaymentScreenStartTime
     * below stores it only in the map.
     */
    class ContractLaunchFromButton(private val time: Long) : PayEvent(
        name = "launch_contract_from_button",
        additionalParams = mapOf("time" to time.toString()),
        description = "Запуск контракта из кнопки"
    )

    class PaymentScreenStartTime(time: Long) : PayEvent(
        name = "payment_screen_start_time",
        additionalParams = mapOf("time" to time.toString()),
        description = "Время загрузки экрана оплаты",
    )

    object PayCancel : PayEvent(
        name = "pay_cancel",
        description = "Платеж отменен"
    )

    object PaySuccess : PayEvent(
        name = "pay_success",
        description = "Платеж прошел успешно"
    )

    /**
     * The message is passed unchanged, so an empty string is sent as an empty error_message value.
     */
    class PayFailure(message: String) : PayEvent(
        name = "pay_failure",
        additionalParams = mapOf("error_message" to message),
        description = "Платеж завершен с ошибкой"
    )

    /**
     * The two durations go under separate keys and are stored as given, with no check on their
     * values.
     */
    class OrientationTimes(
        portraitTime: Long,
        landscapeTime: Long
    ) : PayEvent(
        name = "screen_orientation_times",
        additionalParams = mapOf(
            "portrait_time" to portraitTime.toString(),
            "landscape_time" to landscapeTime.toString(),
        ),
        description = "Время сессий в различных вариантах ориентации экрана"
    )

    object PaymentStart : PayEvent(
        name = "payment_start",
        description = "Клик по кнопке 'Оплатить' на внутренней форме оплаты"
    )

    object PaymentUnknownErrorScreenShown : PayEvent(
        name = "payment_transaction_failure_screen_shown",
        description = "Пользователь увидел экран неизвестной ошибки неуспешной транзакции"
    )

    object PaymentTransactionFailureScreenShown : PayEvent(
        name = "payment_transaction_failure_screen_shown",
        description = "Пользователь увидел экран неуспеха транзакции"
    )

    object PaymentTransactionSuccessScreenShown : PayEvent(
        name = "payment_transaction_success_screen_shown",
        description = "Пользователь увидел экран успеха транзакции"
    )

    object SplitUnavailable : PayEvent(
        name = "payment_methods_split_unavailable_message",
        description = "Сплит пока не доступен"
    )

    object AddCardAtStartSelectDefaultFlowExperiment : PayEvent(
        name = "add_card_at_start_select_default_flow",
        description = "Выбран стандартный флоу по эксперементу"
    )
}
