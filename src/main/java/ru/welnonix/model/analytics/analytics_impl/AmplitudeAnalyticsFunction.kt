/*
 * Forwards analytics events, property maps and revenue to the shared Amplitude instance, gated by
 * the isAmplitudeAvailable preference. Every entry point first runs checkLoggingAvailability,
 * which copies the preference into isEnabled and passes it to enableLogging only when it changed.
 * Each entry point then returns early while isEnabled is false. logEvent also calls the base
 * implementation and fills in the current order type before sending to Amplitude. The companion
 * holds the event names and parameter strings used with these events.
 */
package ru.welnonix.model.analytics.analytics_impl

import android.content.Context

import com.amplitude.api.Amplitude
import com.amplitude.api.Revenue

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsUserProperties

/**
 * The context initializes Amplitude. prefsRepository is only passed to the base class, so the
 * methods here read it through the inherited member.
 */
class AmplitudeAnalyticsFunction(
    val context: Context,
    prefsRepository: PrefsRepository
) : BaseAnalyticsFunction(prefsRepository) {

    /**
     * Mirrors the last value passed to enableLogging. It starts false to match the enableLogging(false) call in init.
     */
    var isEnabled = false

    init {
        // Runs on every construction and acts on the process-wide Amplitude singleton, so all
        // instances of this class share one Amplitude state.
        Amplitude.getInstance().initialize(context, "YOUR_AMPLITUDE_API_KEY")
        Amplitude.getInstance().enableLogging(false)
    }

    /**
     * Several constants hold the same string. NAME, ADD_TO_CART_PAR_DISH_NAME and TAP_BTN_PAR_NAME
     * are all "name", and SCREEN and OPEN_SCREEN_PAR_SCREEN are both "screen".
     * ADD_TO_CART_PAR_TYPE, TAP_BTN_PAR_ORDER_SUBTYPE and PAR_ORDER_TYPE are all "order_type", so
     * a value put under any of these three counts as an order type in logEvent.
     */
    companion object {
        const val NAME = "name"
        const val SCREEN = "screen"
        const val START = "start"
        const val FIRST_LAUNCH = "first_launch"
        const val ADD_TO_CART = "add_to_cart"
        const val ADD_TO_CART_PAR_SOURCE = "source"
        const val ADD_TO_CART_PAR_DISH_ID = "dish_id"
        const val ADD_TO_CART_PAR_CHALLENGE = "challenge_id"
        const val ADD_TO_CART_PAR_COMBO_ID = "combo_id"
        const val ADD_TO_CART_PAR_TYPE = "order_type"
        const val ADD_TO_CART_PAR_DISH_NAME = "name"
        const val ADD_TO_CART_PAR_DISH_CODE = "code"
        const val TAP_BTN = "tap_btn"
        const val TAP_BTN_PAR_NAME = "name"
        const val TAP_BTN_PAR_ORDER_SUBTYPE = "order_type"
        const val TAP_BTN_PAR_DISH_ARRAY = "dish_array"
        const val TAP_BTN_PAR_CHALLENGE_ID = "challenge_id"
        const val TAP_BTN_PAR_PAY_TYPE = "payment_type"
        const val SUCCESS_PAYMENT = "cart_buy_success"
        const val OPEN_POPUP = "open_popup"
        const val OPEN_SCREEN_PAR_SCREEN = "screen"
        const val OPEN_SCREEN_PAR_CHALLENGE = "challenge_id"
        const val ORDER_TYPE_OPEN = "ordertype_window_opened"
        const val ORDER_TYPE_SELECTED = "ordertype_window_clicked"

        const val PAR_ORDER_TYPE = "order_type"

        const val PAR_SOURCE_MENU = "menu"
        const val PAR_SOURCE_CATEGORY = "category"
        const val PAR_SOURCE_CHALLENGE = "challenge"
        const val PAR_SOURCE_COUPON = "coupons"
        const val PAR_SOURCE_COUPON_HOT = "loyalty_hot"
        const val PAR_SOURCE_COUPON_LOYALTY = "loyalty_pr_coupons"
        const val PAR_SOURCE_COUPON_SEARCH = "coupons_search"
        const val PAR_SOURCE_COUPON_BASKET = "loyalty_cart_coupons"
        const val PAR_SOURCE_COUPON_CORONA = "loyalty_coronas_coupons"
        const val PAR_SOURCE_UPSALE_DELIVERY = "upsale_delivery"
        const val PAR_SOURCE_UPSALE_COUPON = "upsale_coupon"
        const val PAR_SOURCE_UPSALE_DISH = "upsale_dish"
        const val PAR_SOURCE_UPSALE_CART = "upsale_cart"

        const val PAR_SUBTYPE_DELIVERY = "delivery"
        const val PAR_SUBTYPE_TABLE = "restaurant_table"
        const val PAR_SUBTYPE_PARKING = "restaurant_parking"
        const val PAR_SUBTYPE_ZABERU = "restaurant_zaberu"
        const val PAR_SUBTYPE_KING_AUTO = "restaurant_king_auto"

        const val PAR_NAME_ADD_NEW_ADDRESS = "menu_add_new_address"
        const val PAR_NAME_MENU_ADD_ADDRESS = "menu_alert_add_new_address"
        const val PAR_NAME_CART2_ADDRESS = "cart2_add_new_address"
        const val PAR_NAME_CART2_TABLE_INFO = "cart2_table_info"
        const val PAR_NAME_CART2_CAR_INFO = "cart2_car_info"
        const val PAR_NAME_CART2_ORDER_TYPE = "cart2_order_types_open"
        const val PAR_NAME_CART2_ORDER_TYPE_SELECT = "cart2_order_types_select"
        const val PAR_NAME_CART3_BUY = "cart3_buy1"
        const val PAR_NAME_CART3_BUY_CONFIRM = "cart3_buy2"
        const val PAR_NAME_MENU_SEARCH = "search_menu"
        const val PAR_NAME_DELAYED_ORDER = "delayed_order_selected"

        const val PAR_CHALLENGE_DISH_BTN = "challenge_dishes_btn"
        const val PAR_NAME_CHALLENGE_START = "challenge_start"
        const val PAR_CART_BTN = "cart_btn"
        const val PAR_BOTTOM_BAR = "bottom_bar"

        const val PAR_SCREEN_MENU = "menu"
        const val PAR_SCREEN_RESTAURANTS = "restaurants"
        const val PAR_SCREEN_CHALLENGE = "challenge"
        const val PAR_SCREEN_COUPONS = "coupons"
        const val PAR_SCREEN_PROMO = "promo"
        const val PAR_SCREEN_STOCK = "stock"
        const val PAR_SCREEN_PROFILE = "profile_info"
        const val PAR_SCREEN_PROFILE_ADDRESS = "profile_addresses"
        const val PAR_SCREEN_PROFILE_CAR = "profile_cars"
        const val PAR_SCREEN_PROFILE_CARD = "profile_cards"
        const val PAR_NAME_SHARE_PROMO = "share_promo_code"
        const val PAR_SCREEN_PROMO_INFO = "promo_loyalty_info"
        const val PAR_SCREEN_PROMO_QR = "promo_loyalty_qr"
        const val PAR_SCREEN_BALANCE = "balance_history"

        const val PAR_REVENUE_TYPE_INCOME = "income"
        const val PAR_REVENUE_TYPE_REFOUND = "refund"

        const val PAR_PAY_TYPE_GOOGLE = "google_pay"
        const val PAR_PAY_TYPE_SAMSUNG = "samsung_pay"
        const val PAR_PAY_TYPE_VTB = "vtb_multibonus"
        const val PAR_PAY_TYPE_SYROVEL = "sber_syrovel"
        const val PAR_PAY_TYPE_BK = "burger_king"
        const val PAR_PAY_TYPE_CARD = "card"
        const val PAR_PAY_TYPE_APPLE = "apple_pay"
    }

    /**
     * Compares the cached flag with the preference and, only on a mismatch, calls enableLogging
     * and updates the cache, so a toggled preference takes effect at the next logging call.
     * Example: cache false and preference true, so enableLogging(true) runs and isEnabled becomes
     * true. A second call with the preference still true does nothing.
     */
    private fun checkLoggingAvailability() {
        if (isEnabled != prefsRepository.isAmplitudeAvailable) {
            Amplitude.getInstance().enableLogging(prefsRepository.isAmplitudeAvailable)
            isEnabled = prefsRepository.isAmplitudeAvailable
        }
    }

    /**
     * Order matters: the base logEvent sees the properties before the order type is added, and
     * Amplitude receives them after. A null eventProperties is sent as null with no order type,
     * and groups goes only to the base call.
     */
    override fun logEvent(eventType: String, eventProperties: JSONObject?, groups: JSONObject?) {
        checkLoggingAvailability()
        if (!isEnabled) return
        super.logEvent(eventType, eventProperties, groups)
        eventProperties?.let {
            // isNull is true both when the key is missing and when it holds JSON null, so only an
            // explicit value is kept. The put changes the caller's JSONObject. Example:
            // {"screen":"menu"} is sent as {"screen":"menu","order_type":<current order type>}.
            if (it.isNull(PAR_ORDER_TYPE)) {
                try {
                    it.put(PAR_ORDER_TYPE, prefsRepository.currentOrderType)
                } catch (tr: JSONException) {
                    tr.printStackTrace()
                }
            }
        }
        Amplitude.getInstance().logEvent(eventType, eventProperties)
    }

    /**
     * User properties are ignored for Amplitude.
     */
    override fun setUserProperties(properties: IAnalyticsUserProperties?) = Unit

    /**
     * groups is not used. The map reaches logEventFromMap only after the same availability check
     * as logEvent, and no order type is added here.
     */
    override fun logMapJsonParamsEvent(eventType: String, eventProperties: HashMap<String, Any>?, groups: JSONObject?) {
        checkLoggingAvailability()
        if (!isEnabled) return
        logEventFromMap(eventType, eventProperties)
    }

    /**
     * Logs a single-unit revenue entry with id as the product id. type is free text;
     * PAR_REVENUE_TYPE_INCOME and PAR_REVENUE_TYPE_REFOUND are the values the companion defines.
     * Example: price 12345 is sent as 123.45.
     */
    fun logRevenue(id: String, price: Long, type: String) {
        checkLoggingAvailability()
        if (!isEnabled) return
        val revenue = Revenue()
        revenue.setProductId(id)
        // price comes in hundredths of the currency unit
        revenue.setPrice(price * 1.0 / 100)
        revenue.setQuantity(1)
        revenue.setRevenueType(type)
        Amplitude.getInstance().logRevenueV2(revenue)
    }
}
