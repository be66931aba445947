/*
 * Defines two parameterless analytics events, one for showing the cart screen and one for closing
 * it. Both are singletons of an open PayEvent subclass.
 */
package com.yandex.pay.base.metrica.events

private const val MESSAGE_CART_SHOW_SCREEN = "Пользователь открыл экран корзины"
private const val MESSAGE_CART_CLOSE_SCREEN = "Пользователь закрыл экран корзины"

private const val EVENT_NAME_CART_SHOW_SCREEN = "cart_show_screen"
private const val EVENT_NAME_CART_CLOSE_SCREEN = "cart_close_screen"

/**
 * The empty default for additionalParams lets both singletons omit it; the other properties are
 * passed straight to PayEvent.
 */
public open class EventCart(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    override val description: String,
) : PayEvent(name, additionalParams = additionalParams, description) {

    public object ShowScreen :
        EventCart(
            name = EVENT_NAME_CART_SHOW_SCREEN,
            description = MESSAGE_CART_SHOW_SCREEN,
        )

    /**
     * Paired with ShowScreen; only the event name and description differ.
     */
    public object CloseScreen :
        EventCart(
            name = EVENT_NAME_CART_CLOSE_SCREEN,
            description = MESSAGE_CART_CLOSE_SCREEN,
        )
}
