/*
 * Declares a fixed catalogue of remote configuration entries, each pairing the exact key string
 * used to look a setting up with a Russian human-readable explanation of what that setting
 * controls. The constants hold only these two strings, not the setting values, so each one is
 * immutable and shared. For several constants the Kotlin name and configName differ in spelling or
 * case, so code that matches keys must compare against configName rather than name. Declaration
 * order fixes each ordinal and the order of entries() and values().
 */
package ru.welnonix.domain.model.debug.configurations

/**
 * configName is the literal lookup key, and ordinary String comparison of it is case-sensitive;
 * description is display text only, so limits or dependencies stated in it are not checked by this
 * enum.
 */
enum class ConfigKey(val configName: String, val description: String) {
    SYROVEL_BONUS_MIN_SLIDER("SYROVEL_BONUS_MIN_SLIDER", description = "Минимальная сумма бонусов спасибо для списания"),
    SYROVEL_BONUS_MIN_CART("SYROVEL_BONUS_MIN_CART", description = "Минимальная сумма заказа для оплаты бонусами спасибо"),
    /**
     * The text names two accepted values, but the field is a plain String and nothing here limits
     * it to those two.
     */
    MAIN_ACQUIRING("MAIN_ACQUIRING", description = "Тип эквайринга. Доступно два значения - tinkoff, sberbank"),
    /**
     * Per its text the unit is meters and 0 turns autofill off; for example, 500 would auto-select
     * only a restaurant or address within 500 m.
     */
    RADIUS_RESTAURANT_AUTOFILL("RADIUS_RESTAURANT_AUTOFILL", description = "Радиус, в котором должен находиться ресторан или адрес доставки, чтобы он был автоматически выбран для заказа. Измеряется в метрах. Если равен 0, то автоподстановка отключена, пользователь должен сам выбрать ресторан или адрес."),
    AUTO_PUSH("AUTO_PUSH", description = "Флаг включения / отключения информационных пушей"),
    MAX_COUNT_DISH("MAX_COUNT_DISH", description = "Максимально допустимое количество позиций одного блюда в корзине"),
    /**
     * The key is lowercase, unlike the constant name, so a lookup by name would not find
     * cart_upsale_down; the same holds for combo_assembly_new below.
     */
    CART_UPSALE_DOWN("cart_upsale_down", description = "Флаг для переменного расположения блока апсейлов на 1 шаге корзины - над/под блоком заказа"),
    DISHES_FOR_CROWNS_UP("DISHES_FOR_CROWNS_UP", description = "Флаг для переменного расположения блока блюд за короны в корзине - над/под блоком ленты апсейлов"),
    /**
     * The value is a count of hours; for example, 24 would empty a cart that is a day old.
     */
    CLEAR_CART_AFTER_HOURS("CLEAR_CART_AFTER_HOURS", description = "Количесво часов, по истечению которых конзина будет очищена"),
    COMBO_ASSEMBLY_NEW("combo_assembly_new", description = "Флаг включен/выключен ли новый флоу сборки комбо"),
    IMAGE_URL_FORMAT("IMAGE_URL_FORMAT", description = "Формат изображения, приходящий от сервера. Приходит в следующем виде: “https://images.example/x{size}/mobile_image/{name}.{ext}”"),
    ICON_TYPE("ICON_TYPE", description = "Флаг, отвечающий за иконку корзины. Если false, то на иконке отображается количество товаров в корзине, если true, то стоимость корзины"),
    IS_GAME_SHAKE_CROWN_ENABLED("IS_GAME_SHAKE_CROWN_ENABLED", description = "Флаг включена/выключена ли игры Потряси короны"),
    IS_GAME_MOBI_ENABLED("IS_GAME_MOBI_ENABLED", description = "Флаг включена/выключена ли игра Gmobi"),
    SBP_CASHBACK_ENABLE("SBP_CASHBACK_ENABLE", description = "Флаг включен/выключен кэшбек СБП"),
    /**
     * Its text says SBP_CASHBACK_ENABLE must be off for this flag to work correctly, yet the two
     * keys are independent here and nothing ties them together.
     */
    SBP_DISCOUNT_ENABLE(
        "SBP_DISCOUNT_ENABLE",
        description = "Флаг включена/выключена скидка СБП. Для корректной работы включенного флага необходимо выключить флаг SBP_CASHBACK_ENABLE"
    ),
    /**
     * The key is camel case, categMaxItems; per its text the cap applies on the menu screen and is
     * ignored on a single category's screen.
     */
    CATEG_MAX_ITEMS(
        "categMaxItems",
        description = "Максимальное число блюд в одной категории в меню. Учитывается на экране меню," +
            "при переходе на экран конкретной категории ограничение игнорируется."
    ),
    /**
     * The unit here is seconds, while the text of REQUEST_INTERVAL_COURIER gives no unit.
     */
    MENU_REFRESH_TIMER(
        "MENU_REFRESH_TIMER",
        description = "Интервал в секундах, с которым происходит обновление меню"
    ),
    DELIVERY_PAYMENT_SETTINGS(
        "DELIVERY_PAYMENT_SETTINGS",
        description = "Настройка оплаты бонусами, веб мультибонусами, спасибо для оплаты доставки"
    ),
    MINDBOX_MIN("MINDBOX_MIN", description = "Минимальное кол-во бонусов для оплаты самовывоза"),
    MAX_PRICE("MAX_PRICE", description = "Максимально допустимая стоимость корзины"),
    PAYMENT_METHOD("PAYMENT_METHOD", description = "Списки методов оплаты в порядке отображения и в порядке приоритета"),
    /**
     * The key differs from the constant, so SHORTCUT_ITEMS is read under TOUCH3D_ITEMS; its value
     * is a list of items with title and url fields.
     */
    SHORTCUT_ITEMS("TOUCH3D_ITEMS", description = "Список шорткатов. title - заголовок элемента, url - ссылка элемента"),
    /**
     * The key SPLASHES again differs from the constant name.
     */
    SPLASH_ANIMATIONS(configName = "SPLASHES", description = "Набор анимаций для сплэш экрана"),
    IS_COURIER_ON_MAP_ENABLED("IS_COURIER_ON_MAP_ENABLED", description = "Флаг включена/выключена фича курьера на карте"),
    REQUEST_INTERVAL_COURIER("REQUEST_INTERVAL_COURIER", description = "Интервал запроса координат курьера на карте"),
    IS_FAVORITE("IS_FAVORITE", description = "Флаг включена/выключена фича избранного"),
    ONBOARDING("ONBOARDING", description = "Флаг показывать/не показывать онбоардинг"),
    IS_MARATHON_ENABLED("IS_MARATHON_ENABLED", description = "Флаг включена/выключена фича марафона"),
    /**
     * The key starts with a digit and has neither the IS_ prefix nor the _ENABLED suffix, so it
     * cannot equal the constant name.
     */
    IS_25_CROWNS_OFFER_ENABLED("25_CROWNS_OFFER", description = "Флаг включена/выключена инфо про 25 корон на экране «Мои адреса»"),
    YA_ID_ENABLED("YA_ID_ENABLED", description = "Флаг включена/выключена авторизация через Яндекс ID"),
    YA_ID_ENABLED_CHANGE_BUTTON(
        "YA_ID_ENABLED_CHANGE_BUTTON",
        description = "Флаг включен/выключен перенос кнопки Яндекс ID вниз экрана"
    ),
    IS_YANDEX_PAY_ENABLED("IS_YANDEX_PAY_ENABLED", description = "Флаг доступности оплаты через yandex pay"),
    YANDEX_PAY_SERVICE_FEE("YANDEX_PAY_SERVICE_FEE", description = "Величина сервисного сбора yandex pay"),
    YANDEX_PAY_CASHBACK_PERCENTAGE("YANDEX_PAY_CASHBACK_PERCENTAGE", description = "Процент кешбека yandex pay"),
    UPSALE_PRICE_ENABLED("UPSALE_PRICE_ENABLED", description = "Редизайн замены блюда в апсейлах"),
    IS_OREVO_ENABLED("IS_OREVO_ENABLED", description = "Флаг включена/выключена фича \"Орево\""),
    IS_ORDER_DELIVERY_BTN_ENABLED(
        "IS_ORDER_DELIVERY_BTN_ENABLED",
        description = "Флаг включена/выключена кнопка Заказать доставку на экране Рестораны"
    ),
    /**
     * Its text gives a valid range of 5 to 120 seconds inclusive, with 60 as the fallback, so 3 or
     * 200 would become 60; this enum only describes that rule.
     */
    MIN_TIME_DELIVERY_INFO(
        configName = "MIN_TIME_DELIVERY_INFO",
        description = "Настройка для частоты обновления методов /deliveryInfo и /guestDeliveryInfo. Значение может быть от 5 до 120 секунд включительно. Если оно не входит в диапазон, то по умолчанию будет задано 60."
    ),
    /**
     * The key carries a version suffix, REDESIGN_SWITCHER_2, and does not match the constant name.
     */
    IS_REDESIGN_SWITCHER_COLOR_ENABLED("REDESIGN_SWITCHER_2", description = "Флаг включена/выключена фича Новая цветовая схема свитчера"),
    EVENT_BANNER("EVENT_BANNER", description = "Отображать ли карусель из 3х баннеров на Главном экране."),
    IS_PERSONAL_COUPON_REST_ENABLED(
        "IS_PERSONAL_COUPON_REST_ENABLED",
        description = "Флаг включена/выключена фича \"Перскупон\""
    ),
    IS_TURN_ON_NOTIFICATIONS_ENABLED(
        "IS_TURN_ON_NOTIFICATIONS_ENABLED",
        description = "Флаг показывать/не показывать попап с напоминанием об отключенных пушах."
    ),
    /**
     * This counts sessions with pushes turned off, not elapsed time, and it sets when the popup
     * gated by IS_TURN_ON_NOTIFICATIONS_ENABLED is shown.
     */
    TURN_ON_NOTIFICATIONS_INTERVAL(
        "TURN_ON_NOTIFICATIONS_INTERVAL",
        description = "Количество сессий с выключенными пушами для показа попапа с напониманием об их включении."
    ),
    IS_YANDEX_PAY_PRESELECTION_ENABLED(
        "IS_YANDEX_PAY_PRESELECTION_ENABLED",
        description = "Флаг выбирать/не выбирать TelnoTia в качестве способа оплаты по умолчанию"
    ),
    ONBOARDING_NEW_TASTE_MENU(
        "ONBOARDING_NEW_TASTE_MENU",
        description = "Отображать ли пользователю онбординг в карточке у вкусового блюда в Меню"
    ),
    ONBOARDING_NEW_TASTE_DETAIL(
        "ONBOARDING_NEW_TASTE_DETAIL",
        description = "Отображать ли пользователю онбординг в карточке вкусового блюда в деталке"
    ),
    REDESIGN_FLAVORDS(
        "REDESIGN_FLAVORDS",
        description = "Отображать ли пользователю редизайн карточек со вкусами и название модуля \"Выбери вкус блюда\""
    ),
    /**
     * Its text notes that the flag also depends on a separate experiment setting, so this key
     * alone may not decide whether the new cart shows.
     */
    IS_NEW_CART_ENABLED("IS_NEW_CART_ENABLED", description = "Флаг показывать/не показывать новую корзину (+ зависит от Трисигмы)")
}
