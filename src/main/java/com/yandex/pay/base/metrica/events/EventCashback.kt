/*
 * Defines singleton analytics events for showing and closing the cashback screen. They are told
 * apart from the cart events only by their cashback_ event names.
 */
package com.yandex.pay.base.metrica.events

private const val MESSAGE_CASHBACK_SHOW_SCREEN = "Пользователь открыл экран корзины"
private const val MESSAGE_CASHBACK_CLOSE_SCREEN = "Пользователь закрыл экран корзины"

private const val EVENT_NAME_CASHBACK_SHOW_SCREEN = "cashback_show_screen"
private const val EVENT_NAME_CASHBACK_CLOSE_SCREEN = "cashback_close_screen"

/**
 * Same shape as the other event families: the PayEvent properties are overridden and passed
 * straight through, with an empty parameter map by default.
 */
public open class EventCashback(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    override val description: String,
) : PayEvent(name, additionalParams = additionalParams, description) {

    public object ShowScreen :
        EventCashback(
            name = EVENT_NAME_CASHBACK_SHOW_SCREEN,
            description = MESSAGE_CASHBACK_SHOW_SCREEN,
        )

    /**
     * Takes no parameters, so a single shared instance is reported every time.
     */
    public object CloseScreen :
        EventCashback(
            name = EVENT_NAME_CASHBACK_CLOSE_SCREEN,
            description = MESSAGE_CASHBACK_CLOSE_SCREEN,
        )
}
