/*
 * Defines the analytics events for the flow that adds a card at start and then returns to the main
 * screen, each as a singleton PayEvent with a fixed name and a Russian description. None of them
 * passes extra parameters, so all use PayEvent's default map.
 */
package com.yandex.pay.base.metrica.events

internal object EventReturnAddCardFlow {

    /**
     * Every event name below begins with this prefix. Changing it renames all eight events at
     * once; for example, Cancel3ds becomes "return_add_card_screen_cancel_3ds".
     */
    private const val EVENT_TAG = "return_add_card_screen"

    object Cancel3ds : PayEvent(
        name = "${EVENT_TAG}_cancel_3ds",
        description = "Короткий путь с добавления карты на старте, отмена 3ds (навигация назад)"
    )

    object Error3ds : PayEvent(
        name = "${EVENT_TAG}_error_3ds",
        description = "Короткий путь с добавления карты на старте, ошибка 3ds"
    )

    /**
     * The name suffix is select_flow, not the object's name, so reports list this event as
     * "return_add_card_screen_select_flow".
     */
    object ExperimentEnable : PayEvent(
        name = "${EVENT_TAG}_select_flow",
        description = "Выбран короткий путь по эксперементу"
    )

    object Loading : PayEvent(
        name = "${EVENT_TAG}_loading_after_3ds",
        description = "Короткий путь - показываем экран загрузки после 3дса"
    )

    object AddCardScreenShown : PayEvent(
        name = "${EVENT_TAG}_at_start_shown",
        description = "Короткий путь - На старте выбран путь с добавлением карты и возвращением на главный экран"
    )

    object SelectDefaultFlowByDataAvailable : PayEvent(
        name = "${EVENT_TAG}_select_default_flow_by_reach_data",
        description = "Короткий путь - выбран стандартный экран оплаты, так как у пользователя есть карта"
    )

    object Show3Ds : PayEvent(
        name = "${EVENT_TAG}_3ds_shown",
        description = "Короткий путь с добавления карты на старте, показ 3ds"
    )

    object Success3Ds : PayEvent(
        name = "${EVENT_TAG}_success_3ds",
        description = "Короткий путь с добавления карты на старте, успех 3ds"
    )

}
