/*
 * Holds the shared string keys and values that analytics events send: screen names, screen
 * parameters, result values and button names. Each const val is inlined where it is used, so
 * changing one changes what is reported and needs dependent code rebuilt. NAME and
 * TAP_BTN_PAR_NAME both hold "name".
 */
package ru.welnonix.model.analytics.analytics_impl.event

object AnalyticsConstValues {

    const val SCREEN = "screen"
    const val OPEN_POPUP = "open_popup"
    const val PROFILE_SCREEN = "profile"
    const val SUCCESS = "success"
    const val RESULT = "result"
    const val NAME = "name"

    // screens
    const val CART_CORONAS_COUPON = "cart_coronas_coupons"
    const val CART_STEP_2_SCREEN = "cart_step_2"
    const val ADD_ADDRESSES_SCREEN = "add_screen"
    const val SCREEN_ADDRESS_EDIT = "address_edit"

    // params screen
    const val DELIVERY_TYPE = "delivery_type"
    const val REST_NUMBER = "rest_number"

    // value params
    const val FAIL1 = "fail_1"
    const val FAIL2 = "fail_2"

    /**
     * NO_COORDINATES and GEOLOCATION_NO_AVAILABLE are readable sentences, not snake_case keys.
     */
    const val BK = "BK"
    const val YANDEX = "Yandex"
    const val NO_COORDINATES = "Coordinates not found"
    const val GEOLOCATION_NO_AVAILABLE = "Geolocation is not available"

    const val ADDRESS_UNAVAILABLE = "address_unavailable"
    const val ADDRESS_RESULT = "address_result"

    const val TAP_BTN = "tap_btn"
    const val TAP_BTN_PAR_NAME = "name"
    const val TAP_BTN_PAR_ADDRESS_SAVE = "address_save"
    const val TAP_BTN_PAR_ADDRESS_ADD = "address_add"

    // Параметры
    const val PAR_ADDRESS = "address"
}
