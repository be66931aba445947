/*
 * Records payment-result screens reached while the transaction state disagrees with the screen
 * shown. Because the class is sealed, these two objects are its only subclasses.
 */
package com.yandex.pay.base.metrica.events

/**
 * Takes description before additionalParams but passes them to PayEvent in name, params,
 * description order.
 */
internal sealed class EventUnreachedState(
    override val name: String,
    override val description: String,
    override val additionalParams: Map<String, String> = mapOf(),
) : PayEvent(name, additionalParams, description) {

    object PaymentResultSuccessWrongState : EventUnreachedState(
        name = "payment_result_fail_success_state",
        description = "Пользователь попал на экран успешной оплаты, но состояние транзакции не является успешным"
    )

    object PaymentResultFailWrongState : EventUnreachedState(
        name = "payment_result_fail_wrong_state",
        description = "Пользователь попал на экран ошибки оплаты, но состояние транзакции не является ошибкой"
    )

}
