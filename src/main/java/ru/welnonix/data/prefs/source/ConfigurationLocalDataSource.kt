/*
 * Stores app configuration values in one SharedPreferences instance and exposes each as a
 * read-write property, most of them overriding MindboxAppSettings. Each getter reads its own key
 * on every access and falls back to a default, and each setter writes that key back through an
 * editor that is applied asynchronously. A written value is visible to the next read from the same
 * preferences object, and this class keeps no cached copy. Scalars are stored as native boolean,
 * int, long or string entries. Lists and the settings object are turned into JSON strings with the
 * injected Gson and parsed again on read. Some setters and getters substitute values, so what is
 * read back is not always what was written.
 */
package ru.welnonix.data.prefs.source

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import config.MindboxAppSettings
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.data.network.model.config.SettingsObject
import ru.welnonix.data.network.model.config.ShortcutObject
import ru.welnonix.data.network.model.config.SplashObject
import ru.welnonix.domain.model.payment.AcquiringType

/**
 * Holds no state beyond its two collaborators. The preferences object decides which file the
 * values live in, and the Gson instance must map PaymentMethod, ShortcutObject, SplashObject and
 * SettingsObject both to and from JSON.
 */
class ConfigurationLocalDataSource(
    private val preferences: SharedPreferences,
    private val gson: Gson
) : MindboxAppSettings {

    companion object {
        const val CONFIG_PREFS_NAME = "bk_CONFIG"

        const val CONFIG_PREFS_NAME_DEBUG = "bk_CONFIG_DEBUG"

        /**
         * Each key string is the stored identity of its value. Renaming a constant is harmless,
         * but changing its string orphans values already saved under the old string, and the
         * getter then returns its default.
         */
        private const val CONFIG_ICON_TYPE_KEY = "config.icon.type"
        private const val CONFIG_AUTOFILL_RADIUS_KEY = "config.auto.detection.radius"

        private const val CONFIG_COMBO_ASSEMBLY_NEW_KEY = "config.combo.assembly.new"

        private const val CONFIG_IMAGE_URL_FORMAT_KEY = "config.image.url.format"
        private const val CONFIG_IMAGE_URL_FEEDBACK_FORMAT_KEY = "config.image.url.feedback.format"

        private const val CONFIG_PAYMENT_METHODS_KEY = "config.payment.methods"
        private const val CONFIG_PREFERRED_PAYMENT_METHODS_KEY = "config.preferred.payment.methods"

        private const val CONFIG_MAX_ORDER_COST_KEY = "config.max.order.cost"
        /**
         * Fallback for maxOrderCost, used both when nothing was stored and when zero was stored.
         */
        private const val CART_MAX_TOTAL_SUM = 999900L
        private const val CONFIG_MINDBOX_MIN_SUM_KEY = "config.mindbox.min.sum"
        private const val CONFIG_CART_MAX_COUNT_KEY = "config.cart.max.count"

        private const val CONFIG_SHORTCUT_ITEMS_KEY = "config.shortcut.items"

        private const val REQUEST_INTERVAL_COURIER_SECONDS_KEY = "config.request.interval.courier"
        /**
         * 120 seconds. This is the read default for the courier request interval and also what the
         * setter writes instead of non-positive input.
         */
        private const val DEFAULT_REQUEST_INTERVAL_COURIER_SECONDS = 2 * 60

        /**
         * Inclusive bounds of 5 to 120 seconds that the minTimeDeliveryInfo setter accepts;
         * anything outside them is replaced by the 60-second default, not clamped to the nearer
         * bound.
         */
        private const val MIN_TIME_DELIVERY_INFO_MIN_SECONDS = 5
        private const val MIN_TIME_DELIVERY_INFO_MAX_SECONDS = 2 * 60
        private const val MIN_TIME_DELIVERY_INFO_KEY = "config.min.time.delivery.info"
        private const val DEFAULT_MIN_TIME_DELIVERY_INFO_SECONDS = 60

        private const val CONFIG_MINDBOX_DELIVERY_PAYMENT_SETTINGS_KEY = "config.mindbox.delivery.payment.settings"
        private const val CONFIG_AUTO_NOTIFICATION_ENABLED_KEY = "config.auto.notification.enabled"
        private const val CONFIG_MAX_AMOUNT_OF_GOODS_IN_CATEGORY_KEY = "config.max.amount.of.goods.in.category"
        private const val CONFIG_DISHES_FOR_CROWNS_UP_KEY = "config.dishes.for.crowns.up"
        private const val CONFIG_CART_UPSALE_DOWN_KEY = "config.cart.upsale.down"
        private const val IS_PERSONAL_COUPON_REST_ENABLED_KEY = "config.is.personal.coupon.rest.enabled"
        private const val CONFIG_SYROVEL_MIN_RUBLES_TO_PAY_KEY = "config.syrovel.min.rubles.to.pay"
        private const val CONFIG_SYROVEL_MIN_BONUSES_TO_PAY_KEY = "config.syrovel.min.bonuses.to.pay"

        private const val IS_COURIER_ON_MAP_ENABLED_KEY = "config.is.courier.on.map.enabled"
        private const val IS_TURN_ON_NOTIFICATIONS_ENABLED_KEY = "config.is.turn.on.notifications.enabled"
        private const val TURN_ON_NOTIFICATIONS_INTERVAL_KEY = "config.turn.on.notifications.interval"
        /**
         * Read-side default only: the turnOnNotificationsInterval setter stores any value
         * unchanged, so zero or negative numbers persist as written.
         */
        private const val TURN_ON_NOTIFICATIONS_DEFAULT_INTERVAL = 3

        private const val ONBOARDING_NEW_TASTE_MENU = "config.onboarding.new.taste.menu"
        private const val ONBOARDING_NEW_TASTE_DETAIL = "config.onboarding.new.taste.detail"
        private const val REDESIGN_FLAVORDS = "config.redesign.flavords"

        private const val CONFIG_ACQUIRING_KEY = "config.acquiring"


        private const val YA_ID_ENABLED = "config.yandex.id.enabled" // Включение фичи Ya ID
        private const val YA_ID_ENABLED_CHANGE_BUTTON = "config.yandex.id.change.button.enabled" // Включение отображения кнопки смены привязанного аккаунта

        private const val IS_NEW_CART_ENABLED_KEY = "config.is.new.cart.enabled" //редизайн корзины
        private const val UPSALE_PRICE_ENABLED = "config.upsale.price.enabled" //цена в апсейлах
        private const val IS_REDESIGN_SWITCHER_COLOR_ENABLED_KEY = "config.is.redesign.switcher.color.enabled" //новые цвета для переключателей
        private const val IS_25_CROWNS_OFFER_ENABLED_KEY = "config.is.25.crowns.offer.enabled"
        private const val IS_FAVORITE_ENABLED_KEY = "config.is.favorite.enabled"
        private const val IS_MARATHON_ENABLED_KEY = "config.is.marathon.enabled"
        private const val CONFIG_GAME_SHAKE_CROWN_ENABLED_KEY = "config.game.shake.crown.enabled"
        private const val CONFIG_GAME_GMOBI_ENABLED_KEY = "config.game.gmobi.enabled"
        private const val IS_ORDER_DELIVERY_BTN_ENABLED = "config.order.delivery.btn.enabled"
        private const val IS_OREVO_ENABLED_KEY = "config.is.orevo.enabled"

        private const val CONFIG_SBP_DISCOUNT_ENABLED_KEY = "config.sbp.discount.enabled"
        private const val CONFIG_SBP_CASHBACK_ENABLED_KEY = "config.sbp.cashback.enabled"
        private const val IS_YANDEX_PAY_ENABLED = "config.yandex.pay.enabled"
        private const val IS_YANDEX_PAY_PRESELECTION_ENABLED_KEY =
            "config.is.yandex.pay.preselection.enabled"

        /**
         * These two keys back telnoTiaServiceFee and telnoTiaCashbackPercentage; stored data is
         * found by these strings, not by the property names.
         */
        private const val YANDEX_PAY_SERVICE_FEE = "config.yandex.pay.service.fee"
        private const val YANDEX_PAY_CASHBACK_PERCENTAGE = "config.yandex.pay.cashback.percentage"

        private const val CONFIG_SPLASH_ANIMATION_KEY = "config.splash.animation"

        private const val CONFIG_MENU_RELEVANCE_REFRESH_TIME_SECONDS_KEY = "config.menu.relevance.refresh.time.seconds"
        /**
         * 30 seconds, returned both for an absent key and for a stored zero.
         */
        private const val DEFAULT_MENU_RELEVANCE_REFRESH_TIME_SECONDS = 30L
        private const val BANNER_CAROUSEL_ENABLED_KEY = "config.banner.carousel.enabled"
        private const val NEED_TO_SHOW_ONBOARDING_KEY = "config.need.to.show.onboarding"
        private const val CONFIG_CLEAR_CART_AFTER_HOURS_KEY = "config.clear.cart.after.hours"
    }

    override var acquiring: AcquiringType
        get() {
            // An absent key is read as the empty string, which still goes through
            // AcquiringType.getBy; SBER_BANK is returned only when getString or getBy yields null.
            val type = preferences.getString(CONFIG_ACQUIRING_KEY, "")
            return type?.let { AcquiringType.getBy(it) } ?: AcquiringType.SBER_BANK
        }
        set(value) {
            // The core-ktx edit block applies its changes asynchronously by default, the same as
            // the explicit apply() calls used elsewhere.
            preferences.edit {
                // Stores the type string, so a read returns the same constant only if getBy maps
                // that string back to it.
                putString(CONFIG_ACQUIRING_KEY, value.type)
            }
        }

    /**
     * Most boolean flags below follow this pattern: false when the key is absent, and the setter
     * writes the given value with no validation.
     */
    override var iconType: Boolean
        get() = preferences.getBoolean(CONFIG_ICON_TYPE_KEY, false)
        set(value) {
            preferences.edit().putBoolean(CONFIG_ICON_TYPE_KEY, value).apply()
        }

    /**
     * Reads as zero when absent; no range is enforced on write.
     */
    override var cartMaxCount: Int
        get() = preferences.getInt(CONFIG_CART_MAX_COUNT_KEY, 0)
        set(value) {
            preferences.edit().putInt(CONFIG_CART_MAX_COUNT_KEY, value).apply()
        }

    // A stored zero falls back to the default maximum
    override var maxOrderCost: Long
        get() = preferences.getLong(CONFIG_MAX_ORDER_COST_KEY, CART_MAX_TOTAL_SUM)
            .takeIf { it != 0L } ?: CART_MAX_TOTAL_SUM
        set(value) {
            // Stores any value as given, and only the getter substitutes. For example, a stored 0
            // reads as 999900, a stored 5000 reads as 5000, and a negative value comes back
            // unchanged.
            preferences.edit().putLong(CONFIG_MAX_ORDER_COST_KEY, value).apply()
        }

    /**
     * The type is inferred as Int from the getter, and an absent key reads as zero.
     */
    override var autofillRadius
        get() = preferences.getInt(CONFIG_AUTOFILL_RADIUS_KEY, 0)
        set(value) {
            preferences.edit().putInt(CONFIG_AUTOFILL_RADIUS_KEY, value).apply()
        }

    override var onboardingNewTasteDetails
        get() = preferences.getBoolean(ONBOARDING_NEW_TASTE_DETAIL, false)
        set(value) {
            preferences.edit().putBoolean(ONBOARDING_NEW_TASTE_DETAIL, value).apply()
        }

    override var onboardingNewTasteMenu
        get() = preferences.getBoolean(ONBOARDING_NEW_TASTE_MENU, false)
        set(value) {
            preferences.edit().putBoolean(ONBOARDING_NEW_TASTE_MENU, value).apply()
        }

    override var mindboxMinSum: Long
        get() = preferences.getLong(CONFIG_MINDBOX_MIN_SUM_KEY, 0L)
        set(value) {
            preferences.edit().putLong(CONFIG_MINDBOX_MIN_SUM_KEY, value).apply()
        }

    /**
     * Reads as zero when absent; the setter accepts any Int, including negatives.
     */
    override var clearCartAfterHours: Int
        get() = preferences.getInt(CONFIG_CLEAR_CART_AFTER_HOURS_KEY, 0)
        set(value) {
            preferences.edit().putInt(CONFIG_CLEAR_CART_AFTER_HOURS_KEY, value).apply()
        }

    override var comboAssemblyNew: Boolean
        get() = preferences.getBoolean(CONFIG_COMBO_ASSEMBLY_NEW_KEY, false)
        set(value) {
            preferences.edit().putBoolean(CONFIG_COMBO_ASSEMBLY_NEW_KEY, value).apply()
        }

    override var isNewCartEnabled: Boolean
        get() = preferences.getBoolean(IS_NEW_CART_ENABLED_KEY, false)
        set(value) {
            preferences.edit().putBoolean(IS_NEW_CART_ENABLED_KEY, value).apply()
        }


    override var upsalePriceEnabled: Boolean
        get() = preferences.getBoolean(UPSALE_PRICE_ENABLED, false)
        set(value) {
            preferences.edit().putBoolean(UPSALE_PRICE_ENABLED, value).apply()
        }


    /**
     * Stored under the YANDEX_PAY_SERVICE_FEE key string; reads as zero when absent.
     */
    override var telnoTiaServiceFee: Int
        get() = preferences.getInt(YANDEX_PAY_SERVICE_FEE, 0)
        set(value) {
            preferences.edit().putInt(YANDEX_PAY_SERVICE_FEE, value).apply()
        }


    override var telnoTiaCashbackPercentage: Int
        get() = preferences.getInt(YANDEX_PAY_CASHBACK_PERCENTAGE, 0)
        set(value) {
            preferences.edit().putInt(YANDEX_PAY_CASHBACK_PERCENTAGE, value).apply()
        }


    override var isSbpDiscountEnabled: Boolean
        get() = preferences.getBoolean(CONFIG_SBP_DISCOUNT_ENABLED_KEY, false)
        set(value) {
            preferences.edit().putBoolean(CONFIG_SBP_DISCOUNT_ENABLED_KEY, value).apply()
        }


    override var isSbpCashbackEnabled: Boolean
        get() = preferences.getBoolean(CONFIG_SBP_CASHBACK_ENABLED_KEY, false)
        set(value) {
            preferences.edit().putBoolean(CONFIG_SBP_CASHBACK_ENABLED_KEY, value).apply()
        }


    override var is25CrownsOfferEnabled: Boolean
        get() = preferences.getBoolean(IS_25_CROWNS_OFFER_ENABLED_KEY, false)
        set(value) {
            preferences.edit().putBoolean(IS_25_CROWNS_OFFER_ENABLED_KEY, value).apply()
        }

    override var isFavoriteEnabled: Boolean
        get() = preferences.getBoolean(IS_FAVORITE_ENABLED_KEY, false)
        set(value) {
            preferences.edit().putBoolean(IS_FAVORITE_ENABLED_KEY, value).apply()
        }

    override var isMarathonEnabled: Boolean
        get() = preferences.getBoolean(IS_MARATHON_ENABLED_KEY, false)
        set(value) {
            preferences.edit().putBoolean(IS_MARATHON_ENABLED_KEY, value).apply()
        }

    override var isGameShakeCrownEnabled: Boolean
        get() = preferences.getBoolean(CONFIG_GAME_SHAKE_CROWN_ENABLED_KEY, false)
        set(value) {
            preferences.edit().putBoolean(CONFIG_GAME_SHAKE_CROWN_ENABLED_KEY, value).apply()
        }

    override var isGameGmobiEnabled: Boolean
        get() = preferences.getBoolean(CONFIG_GAME_GMOBI_ENABLED_KEY, false)
        set(value) {
            preferences.edit().putBoolean(CONFIG_GAME_GMOBI_ENABLED_KEY, value).apply()
        }


    override var isRedesignSwitcherColorEnabled: Boolean
        get() = preferences.getBoolean(IS_REDESIGN_SWITCHER_COLOR_ENABLED_KEY, false)
        set(value) {
            preferences.edit().putBoolean(IS_REDESIGN_SWITCHER_COLOR_ENABLED_KEY, value).apply()
        }

    override var isOrderDeliveryBtnEnabled: Boolean
        get() = preferences.getBoolean(IS_ORDER_DELIVERY_BTN_ENABLED, false)
        set(value) {
            preferences.edit().putBoolean(IS_ORDER_DELIVERY_BTN_ENABLED, value).apply()
        }

    /**
     * Backed by IS_YANDEX_PAY_ENABLED. isTelnoTiaPreselectionEnabled uses a separate key, so the
     * two flags are stored independently and nothing here ties one to the other.
     */
    override var isTelnoTiaEnabled: Boolean
        get() = preferences.getBoolean(IS_YANDEX_PAY_ENABLED, false)
        set(value) {
            preferences.edit().putBoolean(IS_YANDEX_PAY_ENABLED, value).apply()
        }

    override var isTelnoTiaPreselectionEnabled: Boolean
        get() = preferences.getBoolean(IS_YANDEX_PAY_PRESELECTION_ENABLED_KEY, false)
        set(value) {
            preferences.edit().putBoolean(IS_YANDEX_PAY_PRESELECTION_ENABLED_KEY, value).apply()
        }

    override var isOrevoEnabled: Boolean
        get() = preferences.getBoolean(IS_OREVO_ENABLED_KEY, false)
        set(value) {
            preferences.edit().putBoolean(IS_OREVO_ENABLED_KEY, value).apply()
        }

    override var isYandexIdEnabled: Boolean
        get() = preferences.getBoolean(YA_ID_ENABLED, false)
        set(value) {
            preferences.edit().putBoolean(YA_ID_ENABLED, value).apply()
        }

    override var isYandexIdChangeButtonEnabled: Boolean
        get() = preferences.getBoolean(YA_ID_ENABLED_CHANGE_BUTTON, false)
        set(value) {
            preferences.edit().putBoolean(YA_ID_ENABLED_CHANGE_BUTTON, value).apply()
        }

    /**
     * Declared without override, so this property belongs to this class alone and is reachable
     * only through a ConfigurationLocalDataSource reference, not through MindboxAppSettings.
     * orEmpty guarantees callers a non-null string.
     */
    var imageFeedbackUrlFormat: String
        get() = preferences.getString(CONFIG_IMAGE_URL_FEEDBACK_FORMAT_KEY, "").orEmpty()
        set(value) {
            preferences.edit().putString(CONFIG_IMAGE_URL_FEEDBACK_FORMAT_KEY, value).apply()
        }

    override var isCartUpsaleDown: Boolean
        get() = preferences.getBoolean(CONFIG_CART_UPSALE_DOWN_KEY, false)
        set(value) {
            preferences.edit().putBoolean(CONFIG_CART_UPSALE_DOWN_KEY, value).apply()
        }

    override var isPersonalCouponRestEnabled: Boolean
        get() = preferences.getBoolean(IS_PERSONAL_COUPON_REST_ENABLED_KEY, false)
        set(value) {
            preferences.edit().putBoolean(IS_PERSONAL_COUPON_REST_ENABLED_KEY, value).apply()
        }

    override var isCourierOnMapEnabled: Boolean
        get() = preferences.getBoolean(IS_COURIER_ON_MAP_ENABLED_KEY, false)
        set(value) {
            preferences.edit().putBoolean(IS_COURIER_ON_MAP_ENABLED_KEY, value).apply()
        }

    /**
     * Has the same non-null guarantee as imageFeedbackUrlFormat; an unset format reads as an empty
     * string.
     */
    override var imageUrlFormat: String
        get() = preferences.getString(CONFIG_IMAGE_URL_FORMAT_KEY, "").orEmpty()
        set(value) {
            preferences.edit().putString(CONFIG_IMAGE_URL_FORMAT_KEY, value).apply()
        }

    override var paymentMethods: List<PaymentMethod>
        get() {
            val json = preferences.getString(CONFIG_PAYMENT_METHODS_KEY, null)
            // The null default separates an absent key from stored data, and an absent key reads
            // as an empty list. Gson parses into an array that is then copied to a list, which
            // accepts the JSON array the setter writes from a List. Malformed stored JSON makes
            // fromJson throw out of the getter instead of falling back.
            return json?.let { gson.fromJson(it, Array<PaymentMethod>::class.java).toList() } ?: emptyList()
        }
        set(value) {
            // Serializes the whole list on every write, replacing the previous value. An empty
            // list is stored as an empty JSON array and reads back as an empty list.
            preferences.edit().putString(CONFIG_PAYMENT_METHODS_KEY, gson.toJson(value)).apply()
        }

    override var preferredPaymentMethods: List<PaymentMethod>
        get() {
            val json = preferences.getString(CONFIG_PREFERRED_PAYMENT_METHODS_KEY, null)
            // Uses the same JSON round trip as paymentMethods under its own key. The preferred
            // list is therefore stored apart from the full list, and nothing here checks that one
            // is a subset of the other.
            return json?.let { gson.fromJson(it, Array<PaymentMethod>::class.java).toList() } ?: emptyList()
        }
        set(value) {
            preferences.edit().putString(CONFIG_PREFERRED_PAYMENT_METHODS_KEY, gson.toJson(value)).apply()
        }

    override var shortcutItems: List<ShortcutObject>
        get() {
            val json = preferences.getString(CONFIG_SHORTCUT_ITEMS_KEY, null)
            // Uses the same pattern for ShortcutObject. Each read parses again, so every call
            // returns a new list and caller changes to it are never persisted.
            return json?.let { gson.fromJson(it, Array<ShortcutObject>::class.java).toList() } ?: emptyList()
        }
        set(value) {
            preferences.edit().putString(CONFIG_SHORTCUT_ITEMS_KEY, gson.toJson(value)).apply()
        }

    override var requestIntervalCourierSeconds: Int
        get() {
            // Only an absent key yields the default, because any value written through this setter
            // is positive.
            return preferences.getInt(
                REQUEST_INTERVAL_COURIER_SECONDS_KEY,
                DEFAULT_REQUEST_INTERVAL_COURIER_SECONDS
            )
        }
        set(value) {
            // For example, 0 or -30 stores 120, while 45 stores 45.
            preferences.edit().putInt(
                REQUEST_INTERVAL_COURIER_SECONDS_KEY,
                if (value <= 0) DEFAULT_REQUEST_INTERVAL_COURIER_SECONDS else value
            ).apply()
        }


    /**
     * The getter returns the stored value as is, since the setter lets through only 5..120 or the
     * default; an absent key reads as 60.
     */
    override var minTimeDeliveryInfo: Int
        get() = preferences.getInt(MIN_TIME_DELIVERY_INFO_KEY, DEFAULT_MIN_TIME_DELIVERY_INFO_SECONDS)
        set(value) {
            // For example, 4 stores 60, 5 stores 5, 120 stores 120 and 121 stores 60.
            preferences.edit().putInt(
                MIN_TIME_DELIVERY_INFO_KEY,
                if (value in MIN_TIME_DELIVERY_INFO_MIN_SECONDS..MIN_TIME_DELIVERY_INFO_MAX_SECONDS) {
                    value
                } else {
                    DEFAULT_MIN_TIME_DELIVERY_INFO_SECONDS
                }
            ).apply()
        }

    override var mindboxDeliveryPaymentSettings: SettingsObject
        get() {
            val json = preferences.getString(CONFIG_MINDBOX_DELIVERY_PAYMENT_SETTINGS_KEY, null)
            // An absent key yields a SettingsObject from its no-argument constructor. The setter
            // stores the whole object as one JSON string, so even a partial change means writing
            // the complete object back.
            return json?.let { gson.fromJson(it, SettingsObject::class.java) } ?: SettingsObject()
        }
        set(value) {
            preferences.edit().putString(CONFIG_MINDBOX_DELIVERY_PAYMENT_SETTINGS_KEY, gson.toJson(value)).apply()
        }

    /**
     * The type is inferred as Boolean from the getter, and an absent key reads as false.
     */
    override var autoNotificationEnabled
        get() = preferences.getBoolean(CONFIG_AUTO_NOTIFICATION_ENABLED_KEY, false)
        set(value) {
            preferences.edit().putBoolean(CONFIG_AUTO_NOTIFICATION_ENABLED_KEY, value).apply()
        }

    override var maxAmountOfGoodsInCategory: Int
        get() = preferences.getInt(CONFIG_MAX_AMOUNT_OF_GOODS_IN_CATEGORY_KEY, 0)
        set(value) {
            preferences.edit().putInt(CONFIG_MAX_AMOUNT_OF_GOODS_IN_CATEGORY_KEY, value).apply()
        }

    /**
     * Unlike the other flags here, this one reads as true when the key is absent; its type is
     * inferred as Boolean.
     */
    override var isDishesForCrownsUp
        get() = preferences.getBoolean(CONFIG_DISHES_FOR_CROWNS_UP_KEY, true)
        set(value) {
            preferences.edit().putBoolean(CONFIG_DISHES_FOR_CROWNS_UP_KEY, value).apply()
        }

    /**
     * Reads as zero when absent, and the setter stores any Long without checks; the bonuses value
     * below behaves the same way under its own key.
     */
    override var syrovelMinRublesToPay: Long
        get() = preferences.getLong(CONFIG_SYROVEL_MIN_RUBLES_TO_PAY_KEY, 0L)
        set(value) {
            preferences.edit().putLong(CONFIG_SYROVEL_MIN_RUBLES_TO_PAY_KEY, value).apply()
        }

    override var syrovelMinBonusesToPay: Long
        get() = preferences.getLong(CONFIG_SYROVEL_MIN_BONUSES_TO_PAY_KEY, 0L)
        set(value) {
            preferences.edit().putLong(CONFIG_SYROVEL_MIN_BONUSES_TO_PAY_KEY, value).apply()
        }

    override var isTurnOnNotificationsEnabled: Boolean
        get() = preferences.getBoolean(IS_TURN_ON_NOTIFICATIONS_ENABLED_KEY, false)
        set(value) {
            preferences.edit().putBoolean(IS_TURN_ON_NOTIFICATIONS_ENABLED_KEY, value).apply()
        }

    override var turnOnNotificationsInterval: Int
        get() = preferences.getInt(TURN_ON_NOTIFICATIONS_INTERVAL_KEY, TURN_ON_NOTIFICATIONS_DEFAULT_INTERVAL)
        set(value) {
            preferences.edit().putInt(TURN_ON_NOTIFICATIONS_INTERVAL_KEY, value).apply()
        }

    override var redesignFlavords: Boolean
        get() = preferences.getBoolean(REDESIGN_FLAVORDS, false)
        set(value) {
            preferences.edit().putBoolean(REDESIGN_FLAVORDS, value).apply()
        }

    /**
     * preferences.let only names the instance. The result matches the other JSON lists: an absent
     * key gives an empty list, and a present one is parsed as a SplashObject array.
     */
    override var splashAnimations: List<SplashObject>
        get() = preferences.let { pref ->
            val splashes = pref.getString(CONFIG_SPLASH_ANIMATION_KEY, null)

            splashes?.let {
                gson.fromJson(splashes, Array<SplashObject>::class.java).toList()
            } ?: emptyList()
        }
        set(value) {
            preferences.edit().putString(CONFIG_SPLASH_ANIMATION_KEY, gson.toJson(value)).apply()
        }

    // A stored zero falls back to the default refresh time
    override var menuRelevanceRefreshTimeSeconds: Long
        get() = preferences.getLong(
            CONFIG_MENU_RELEVANCE_REFRESH_TIME_SECONDS_KEY,
            DEFAULT_MENU_RELEVANCE_REFRESH_TIME_SECONDS
        ).takeIf { it != 0L } ?: DEFAULT_MENU_RELEVANCE_REFRESH_TIME_SECONDS
        set(value) {
            // Unlike requestIntervalCourierSeconds, zero and negative values are stored as given.
            // Zero is replaced only on read, and negatives come back unchanged.
            preferences.edit {
                putLong(CONFIG_MENU_RELEVANCE_REFRESH_TIME_SECONDS_KEY, value)
            }
        }
    override var bannerCarouselEnabled: Boolean
        get() = preferences.getBoolean(BANNER_CAROUSEL_ENABLED_KEY, false)
        set(value) = preferences.edit {
            putBoolean(BANNER_CAROUSEL_ENABLED_KEY, value)
        }

    /**
     * Also not an override, so only callers holding this concrete class can read or change the
     * onboarding flag; an absent key reads as false.
     */
    var needToShowOnboarding: Boolean
        get() = preferences.getBoolean(NEED_TO_SHOW_ONBOARDING_KEY, false)
        set(value) = preferences.edit {
            putBoolean(NEED_TO_SHOW_ONBOARDING_KEY, value)
        }
}
