/*
 * Holds the app configuration parsed from a server JSON response, mapping each JSON key through
 * Gson's SerializedName to a Kotlin property with a default value. Most switches arrive as
 * booleans, but the icon type and auto-push values arrive as integers and are turned into booleans
 * by the two members in the class body. Splash, shortcut, delivery payment and payment method
 * settings are nested objects with their own model classes.
 */
package ru.welnonix.data.network.model.config

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so on the JVM Kotlin also emits a no-argument
 * constructor; Gson uses it, so a key missing from the JSON keeps the default written here rather
 * than zero or null. Some defaults are deliberately non-zero or true: for example,
 * requestIntervalCourier falls back to 120, turnOnNotificationsInterval falls back to 3, and
 * dishesForCrownsUp and comboAssemblyNew fall back to true. A few fields are declared nullable
 * with null defaults, so callers must handle their absence. With iconType defaulting to 1,
 * getIconType returns false when the key is missing.
 */
data class ConfigurationResponse(
    @SerializedName("MAX_PRICE")
    val maxOrderCost: Long = 0,

    @SerializedName("REVIEW_ORDER")
    val delayShowOrderCheck: Long = 0,

    @SerializedName("REPORT_TIMER")
    val saveShowOrderCheck: Long = 0,

    @SerializedName("MAX_COUNT_DISH")
    val cartMaxCount: Int = 0,

    @SerializedName("ICON_TYPE")
    private val iconType: Int = 1,

    @SerializedName("AUTO_PUSH")
    val autoPushEnabled: Int = 1,

    @SerializedName("MINDBOX_MIN")
    val mindboxMinSum: Long = 0,

    @SerializedName("MENU_REFRESH_TIMER")
    val menuRelevanceRefreshTimeSec: Long = 0,

    @SerializedName("SPLASHES")
    val splashAnimation: List<SplashObject> = emptyList(),

    @SerializedName("TOUCH3D_ITEMS")
    val shortcutItems: List<ShortcutObject> = emptyList(),

    @SerializedName("MAIN_ACQUIRING")
    val mainAcquiring: String = "",

    @SerializedName("DELIVERY_PAYMENT_SETTINGS")
    val deliveryPaymentSettings: DeliveryPaymentSettingsObject = DeliveryPaymentSettingsObject(),

    @SerializedName("CLEAR_CART_AFTER_HOURS")
    val clearCartAfterHours: Int = 0,

    @SerializedName("PAYMENT_METHOD")
    val paymentMethod: PaymentMethodObject = PaymentMethodObject(),

    @SerializedName("categMaxItems")
    val maxAmountOfGoodsInCategory: Int = 0,

    @SerializedName("IMAGE_URL_FORMAT")
    val imageUrlFormat: String = "",

    @SerializedName("RADIUS_RESTAURANT_AUTO_DETECTION")
    val autofillRadius: Int = 0,

    @SerializedName("cart_upsale_down")
    val cartUpsaleDown: Boolean = false,

    @SerializedName("DISHES_FOR_CROWNS_UP")
    val dishesForCrownsUp: Boolean = true,

    @SerializedName("SBP_DISCOUNT_ENABLE")
    val sbpDiscountEnabled: Boolean = false,

    @SerializedName("SBP_CASHBACK_ENABLE")
    val sbpCashbackEnabled: Boolean = false,

    @SerializedName("SYROVEL_BONUS_MIN_CART")
    val syrovelMinRublesToPay: Long = 0,

    @SerializedName("SYROVEL_BONUS_MIN_SLIDER")
    val syrovelMinBonusesToPay: Long = 0,

    @SerializedName("IS_GAME_MOBI_ENABLED")
    val isGameGmobiEnabled: Boolean = false,

    @SerializedName("IS_GAME_SHAKE_CROWN_ENABLED")
    val isGameShakeCrownEnabled: Boolean = false,

    @SerializedName("combo_assembly_new")
    val comboAssemblyNew: Boolean = true,

    @SerializedName("IS_COURIER_ON_MAP_ENABLED")
    val isCourierOnMapEnabled: Boolean = false,

    @SerializedName("REQUEST_INTERVAL_COURIER")
    val requestIntervalCourier: Int = 120,

    @SerializedName("IS_FAVORITE")
    val isFavoriteEnabled: Boolean = false,

    @SerializedName("ONBOARDING")
    val needToShowOnboarding: Boolean = false,

    @SerializedName("MARATHON")
    val isMarathonEnabled: Boolean = false,

    @SerializedName("25_CROWNS_OFFER")
    val is25CrownsOfferEnabled: Boolean = false,

    @SerializedName("YA_ID_ENABLED")
    val isYandexIdEnabled: Boolean = false,

    @SerializedName("YA_ID_ENABLED_CHANGE_BUTTON")
    val isYandexIdChangeButtonEnabled: Boolean = false,

    @SerializedName("YA_PAY_ENABLED")
    val isTelnoTiaEnabled: Boolean? = false,

    @SerializedName("SERVICE_FEE")
    val telnoTiaServiceFee: Int? = null,

    @SerializedName("YA_PAY_PERCENT")
    val telnoTiaCashbackPercentage: Int? = null,

    @SerializedName("UPSALE_PRICE_ENABLED")
    val isUpsalePriceEnabled: Boolean? = false,

    @SerializedName("OREVO")
    val isOrevoEnabled: Boolean = false,

    @SerializedName("ORDER_DELIVERY_BUTTON")
    val isOrderDeliveryBtnEnabled: Boolean? = false,

    @SerializedName("MINTIME_DELIVERY_INFO")
    val minTimeDeliveryInfo: Int? = null,

    @SerializedName("REDESIGN_SWITCHER_2")
    val isRedesignSwitcherColorEnabled: Boolean = false,

    @SerializedName("EVENT_BANNER")
    val bannerCarouselEnabled: Boolean = false,

    @SerializedName("PERSONAL_COUPON_REST")
    val isPersonalCouponRestEnabled: Boolean = false,

    @SerializedName("PUSH_BANNER")
    val isTurnOnNotificationsEnabled: Boolean = true,

    @SerializedName("PUSH_BANNER_INTERVAL")
    val turnOnNotificationsInterval: Int = 3,

    @SerializedName("YA_PAY_PRESELECTION_ENABLED")
    val isTelnoTiaPreselectionEnabled: Boolean = false,

    @SerializedName("ONBOARDING_NEW_TASTE_MENU")
    val onboardingNewTasteMenu: Boolean = false,

    @SerializedName("ONBOARDING_NEW_TASTE_DETAIL")
    val onboardingNewTasteDetails: Boolean = false,

    @SerializedName("REDESIGN_FLAVORDS")
    val redesignFlavords: Boolean = false,

    @SerializedName("NEW_CART_3IN1")
    val isNewCartEnabled: Boolean = false
) {
    // True when the server sends icon type 0.
    fun getIconType(): Boolean = iconType == 0

    // Only the exact value 1 counts as enabled; 0, 2 or any other integer gives false. Because
    // autoPushEnabled defaults to 1, a response without AUTO_PUSH yields true. This is the
    // opposite of getIconType, which tests for 0.
    val isAutoPushEnabled: Boolean
        get() = autoPushEnabled == 1
}
