package com.yandex.pay.base.metrica.events

/**
 * Groups the analytics events of the long add-card flow. Each nested object is a single PayEvent
 * instance with a fixed tag and a Russian description. 3DS is tracked twice, for paying and for
 * adding a card, and each of the two has shown, cancel, error and success events.
 */
internal object EventContinuesAddCardFlow {

    /**
     * Prefix shared by every event below: each tag is built as "${EVENT_TAG}_<suffix>", e.g.
     * "continue_add_card_screen_payment_3ds_shown". Changing this value renames every tag in the
     * group at once, so all the events of this flow stay under one prefix.
     */
    private const val EVENT_TAG = "continue_add_card_screen"

    /**
     * Long add-card flow selected by experiment
     */
    object ExperimentEnable : PayEvent(
        name = "${EVENT_TAG}_select_flow",
        description = "Выбран длинный путь по эксперементу",
    )

    /**
     * Add card on start, then pay with a single button
     */
    object AddCardScreenShown : PayEvent(
        name = "${EVENT_TAG}_at_start_shown",
        description = "Длинный путь - На старте выбран путь с добавлением карты и оплатой одной кнопкой",
    )

    /**
     * Add card on start, then return to the main screen (no contact)
     */
    object AddCardScreenWithoutContactShown : PayEvent(
        name = "${EVENT_TAG}_without_contact_at_start_shown",
        description = "Длинный путь - На старте выбран путь с добавлением карты и возвращением на главный экран (так как нет контакта)",
    )

    /**
     * Default payment screen selected, because the user has a card
     */
    object SelectDefaultFlowByDataAvailable : PayEvent(
        name = "${EVENT_TAG}_select_default_flow_by_reach_data",
        description = "Длинный путь - выбран стандартный экран оплаты, так как у пользователя есть карта",
    )

    /**
     * Show payment screen with a single button
     */
    object PaymentShown : PayEvent(
        name = "${EVENT_TAG}_payment_shown",
        description = "Длинный путь с добавления карты на старте, показ экрана оплаты с одной кнопкой"
    )

    /**
     * Show 3DS on payment
     */
    object Payment3ds : PayEvent(
        name = "${EVENT_TAG}_payment_3ds_shown",
        description = "Длинный путь с добавления карты на старте, показ 3ds оплаты"
    )

    /**
     * Cancel 3DS on payment
     */
    object Payment3dsCancel : PayEvent(
        name = "${EVENT_TAG}_payment_3ds_cancel",
        description = "Длинный путь с добавления карты на старте, отмена 3ds при оплате (навигация назад)"
    )

    /**
     * Has error 3DS on payment
     */
    object Payment3dsError : PayEvent(
        name = "${EVENT_TAG}_payment_3ds_error",
        description = "Длинный путь с добавления карты на старте, ошибка 3ds оплаты"
    )

    /**
     * Success 3DS on payment
     */
    object Payment3dsSuccess : PayEvent(
        name = "${EVENT_TAG}_payment_3ds_success",
        description = "Длинный путь с добавления карты на старте, успех 3ds оплаты"
    )

    /**
     * Show card screen with required 3DS
     */
    object ShowCard3Ds : PayEvent(
        name = "${EVENT_TAG}_card_3ds_shown",
        description = "Длинный путь с добавления карты на старте, показ 3ds при добавлении карты"
    )

    /**
     * Cancel card screen with required 3DS
     */
    object Cancel3ds : PayEvent(
        name = "${EVENT_TAG}_cancel_3ds",
        description = "Длинный путь с добавления карты на старте, отмена 3ds при добавлении карты (навигация назад)"
    )

    /**
     * Success card screen with required 3DS
     */
    object SuccessCard3Ds : PayEvent(
        name = "${EVENT_TAG}_card_success_3ds",
        description = "Длинный путь с добавления карты на старте, успех 3ds при добавлении карты"
    )

    /**
     * Error card screen with required 3DS
     */
    object ErrorCard3ds : PayEvent(
        name = "${EVENT_TAG}_card_error_3ds",
        description = "Длинный путь с добавления карты на старте, ошибка 3ds при добавлении карты"
    )
}
