/*
 * Holds the string constants that the analytics events use. It mixes snake_case parameter and
 * event keys with uppercase Cyrillic button and filter labels that serve as values. Being const
 * val, each value is inlined into callers at compile time, so editing one means recompiling every
 * user. Several names share one value, and any use of them produces identical text.
 */
package ru.welnonix.model.analytics.analytics_impl

object AnalyticsKeys {

    const val BK = "BK"
    /**
     * Same text as the "name" key that AnalyticsModifierTapEvent writes directly and as
     * DISH_NAME_KEY in AnalyticsRemoveFromCartEvent.
     */
    const val ACTION_NAME = "name"
    /**
     * Matches AnalyticsRemoveFromCartEvent.DISH_ID_KEY, so changing only one of them makes the two
     * spellings diverge.
     */
    const val DISH_ID = "dish_id"
    const val TIMETABLE = "timetable"
    const val BONUS_DISCLAIMER = "bonus_disclaimer"
    const val HES_TIMETABLE = "has_timetable"
    const val MODIFIERS = "has_modifiers"
    const val POSITION = "position"
    const val PROPERTY_VALUE = "value"
    const val IS_EMPTY_LIST = "is_empty_list"
    const val RECOMENDS = "recommendation"
    const val RECOMENDS_PLUS = "add_dish_from_recs"
    const val DISTANCE_USER_REST = "distance_user_rest"
    const val DISTANCE_ADDRESS_REST = "distance_address_rest"
    const val LOC_TIME = "local_DTZ"
    const val RESTAURANT_SEARCH_TEXT = "typed_text"
    /**
     * REST_ID and RESTAURANT_ID both resolve to "restaurant_id", so either name yields the same
     * key.
     */
    const val REST_ID = "restaurant_id"
    const val RESTAURANT_ID = "restaurant_id"
    const val RESTAURANT_PIN = "restaurant_pin"
    const val RESTAURANT_TIMETABLE = "restaurant_timetable"
    const val REST_AX_ID = "restaurant_ax_id"
    /**
     * The PAR_TYPE_ values are all prefixed with "restaurant_" except the last two, which are
     * "delivery" and "default".
     */
    const val PAR_TYPE_TABLE = "restaurant_table"
    const val PAR_TYPE_PARKING = "restaurant_parking"
    const val PAR_TYPE_ZABERU = "restaurant_zaberu"
    const val PAR_TYPE_KING_AUTO = "restaurant_king_auto"
    const val PAR_TYPE_DELIVERY = "delivery"
    const val PAR_TYPE_DEFAULT = "default"
    /**
     * These uppercase Cyrillic values are literal label text rather than keys; string equality is
     * case-sensitive, so retyping one in another case produces a different value.
     */
    const val NEXT = "ДАЛЕЕ"
    const val BASKET = "cart"
    const val BACK = "back"
    const val SELECT_DEFER_TIME = "select_defer_time"
    const val OPEN_SCREEN = "open_screen"
    const val PROMOS = "АКЦИИ"
    const val COUPONS = "КУПОНЫ"
    const val RESTAURANTS = "РЕСТОРАНЫ"
    const val MENU = "МЕНЮ"
    const val PLUS = "+"
    const val MINUS  = "-"
    const val USER_ID  = "user_id"
    const val DISTANCE_USER_ADDRESS  = "distance_user_address"
    const val LAT = "lat"
    const val LON = "lon"
    const val CATEGORY = "category"
    const val LOCATION = "location"
    const val RESTAURANT_ITEM = "restaurant_item"
    const val DISH_DETAILS = "dish_details"
    const val COOK_NOW = "ГОТОВИТЬ СЕЙЧАС"
    const val SKIP = "ПРОПУСТИТЬ"
    const val ADD_TO_BASKET = "ДОБАВИТЬ В КОРЗИНУ"
    const val ORDER_ID = "order_id"
    const val ORDER_TYPE = "order_type"
    const val IN_RESTAURANT = "В РЕСТОРАНЕ"
    const val TAKE_A_WAY = "ЗАБЕРУ С СОБОЙ"
    const val DELIVERY_SERVICE = "delivery_service"
    const val SHOW_MENU = "ПОСМОТРЕТЬ МЕНЮ"
    const val GO_TO_REST_MENU = "ПЕРЕЙТИ В МЕНЮ РЕСТОРАНА"
    const val CHANGE = "ИЗМЕНИТЬ"
    const val PAY = "ОПЛАТИТЬ"
    const val DELIVERY_PRICE = "delivery_price"
    const val DO_ORDER = "СДЕЛАТЬ ЗАКАЗ"
    const val GO_TO_PAYMENT = "ПЕРЕЙТИ К ОПЛАТЕ"
    const val TOTAL_PRICE = "total_price_calc"
    /**
     * Step and cart values differ in form: "1st step" has a space and "delivery_Type_2step" mixes
     * case, so they must be copied exactly.
     */
    const val FIRST_STEP = "1st step"
    const val SECOND_STEP = "2nd step"
    const val CART1 = "cart1"
    const val CART2 = "cart2"
    const val CART3 = "cart3"
    const val DELIVERY_TYPE_SECOND_STEP = "delivery_Type_2step"
    const val DELIVERY_PRICE_SECOND_STEP = "delivery_Price_2step"
    const val THIRD_STEP = "3rd step"
    const val LOGIST = "logist"
    const val VTB_PAY_STARTED = "vtb_pay_started"
    const val PAYMENT_TYPE = "payment_method"
    const val TRY_DATE = "try_date"
    const val TAP_BTN = "tap_btn"
    const val ORDER_ATTENTION = "order_attention"
    const val LOGIST_RESPONSE_CODE = "logist_response_code"
    const val LOGIST_RESPONSE_LOG = "logist_response_log"
    const val ADDRESS = "address"
    const val IN_WORKING_HOURS = "in_working_hours"
    const val IS_IN_ZONE = "is_in_zone"
    const val START_TIME = "popup_start_time"
    const val ADDRESS_ADD = "ДОБАВИТЬ НОВЫЙ АДРЕС"
    const val CREATE_ROUTE = "ПОСТРОИТЬ МАРШРУТ"
    const val ADDRESS_EDIT = "address_edit"
    const val ADDRESS_ID = "address_id"
    const val ADD_CARD = "ДОБАВИТЬ НОВУЮ КАРТУ"
    /**
     * GP_PAY and PAY_GP share "Google Pay", and SAMSUG_PAY and PAY_SAMSUNG share "Samsung Pay", so
     * each pair is interchangeable.
     */
    const val YANDEX = "Yandex"
    const val GP_PAY = "Google Pay"
    const val SAMSUG_PAY = "Samsung Pay"
    const val PAY_BANK = "БАНКОВСКАЯ КАРТА"
    const val PAY_VTB = "ВТБ Мультибонус"
    const val PAY_BK = "КАРТА BURGER KING"
    const val PAY_SYROVEL = "БОНУСЫ СПАСИБО"
    const val PAY_GP = "Google Pay"
    const val PAY_SAMSUNG = "Samsung Pay"
    const val CHANGE_RESTAURANT = "СМЕНИТЬ РЕСТОРАН"
    const val SELECT_RESTAURANT = "select_restaurant"
    const val SELECT = "ВЫБРАТЬ"
    const val NOW = "СЕЙЧАС"
    const val BY_TIME = "КО ВРЕМЕНИ"
    /**
     * Lowercase toggle values, unlike the uppercase Cyrillic labels around them.
     */
    const val ON = "on"
    const val OFF = "off"
    /**
     * The FILTER_..._NAME entries are label values, while FILTER_CLEAR, FILTER_CLOSE and
     * FILTER_OPEN below are snake_case identifiers.
     */
    const val FILTER_KING_DRIVE_NAME = "КИНГ ДРАЙВ"
    const val FILTER_CHILD_PARTY_NAME = "ДЕСТКИЕ ПРАЗДНИКИ"
    const val FILTER_CHILD_ROOM_NAME = "ДЕТСКАЯ КОМНАТА"
    const val FILTER_BREAKFAST_NAME = "ЗАВТРАКИ"
    const val FILTER_DELIVERY_NAME = "ЕСТЬ ДОСТАВКА"
    const val FILTER_NEAREST_NAME = "БЛИЖАЙШИЙ РЕСТОРАН"
    const val FILTER_WIFI_NAME = "БЕСПЛАТНЫЙ Wi-Fi"
    const val FILTER_CLEAR = "filters_clear"
    const val FILTER_CLOSE = "filters_close"
    const val FILTER_OPEN = "filters_open"
    const val FILTER_OPEN_NOW_NAME = "ОТКРЫТО СЕЙЧАС"
    const val ACTIVATE = "АКТИВИРОВАТЬ"
    const val CANCEL = "ОТМЕНА"
    const val LOCATION_OK = "ВКЛЮЧИТЬ"
    const val UPSALES = "upsales"
    const val MORE = "ЕЩЁ"

    const val IS_READY_TO_PAY = "is_ready_for_del_sum"
    const val OPEN_POPUP = "open_popup"
    const val NO_LOCATION = "location_service_off"

    const val CHANGE_DISH = "ИЗМЕНИТЬ СОСТАВ"
    const val CLEAR = "ОЧИСТИТЬ"
    /**
     * CLEAR_BASKET and CLEAR_CART are the same "clear_cart" string.
     */
    const val CLEAR_BASKET = "clear_cart"
    const val CLEAR_CART = "clear_cart"
    const val RESTAURANT_INFO = "info_restaurant"

    const val RESOURCE_SCREEN = "resource_screen"
    const val QUANTITY = "quantity"
    /**
     * Same value as RECOMENDS_PLUS above.
     */
    const val ADD_FROM_RECOMENDS = "add_dish_from_recs"
    const val DO_NOT_NOTIFY = "dont_notify_me"

    /**
     * ITEM_COUPONS and ITEM_DISHES are lowercase, unlike COUPONS above, which is an uppercase
     * Cyrillic label.
     */
    const val ITEMS_IN_CART = "items_in_cart"
    const val ITEM_COUPONS = "coupons"
    const val ITEM_DISHES = "dishes"

}
