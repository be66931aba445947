/*
 * Holds the app configuration as Gson reads it: flags, limits, timers, shortcut items, splash
 * resources and delivery payment settings, each taken from the key named in its annotation. The
 * nested settings objects are created with defaults, so a missing key still yields false and zero
 * limits. Several values have private setters; only the menu refresh time and the icon type can be
 * changed from outside, through the two setter functions.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

class JsonConfiguration {

    /**
     * Holds three Settings blocks, each under its own key, and each pre-created.
     */
    class JsonDeliveryPaymentSettings {
        class Settings {
            /**
             * JvmField exposes these as plain fields to Java callers; absent keys leave false and
             * 0.
             */
            @JvmField @SerializedName("only_real")
            var onlyReal: Boolean = false

            @JvmField @SerializedName("min_real")
            var minReal: Long = 0

            @JvmField @SerializedName("min_bonus")
            var minBonus: Long = 0
        }

        @JvmField @SerializedName("mindbox")
        var minboxSettings: Settings = Settings()

        @JvmField @SerializedName("sberbank_syrovel")
        var syrovelSettings: Settings = Settings()

        @JvmField @SerializedName("vtb_multibonus")
        var vtbSettings: Settings = Settings()
    }

    /**
     * Integer flags like this one default to 0 when the key is missing.
     */
    @SerializedName("AUTO_PUSH")
    var autoPushEnabled: Int = 0

    @SerializedName("CLEAR_CART_AFTER_HOURS")
    var clearBasketAfterHours: Int = 0

    @SerializedName("MAX_PRICE")
    var maxOrderCost: Long? = null

    @SerializedName("MAX_COUNT_DISH")
    var basketMaxCount: Int? = null

    @SerializedName("SYROVEL_BONUS_MIN")
    var minSyrovelBonusAmount: Long? = null
        private set

    /**
     * Private backing value, read through menuRelevanceRefreshTimeSec and changed through
     * setMenuRelevanceRefreshTimeSec.
     */
    @SerializedName("MENU_REFRESH_TIMER")
    private var menuRelevanceRefreshTimeSecValue: Long? = null

    val menuRelevanceRefreshTimeSec get() = menuRelevanceRefreshTimeSecValue

    @SerializedName("ADS")
    var adsEnabled: Int = 0

    @SerializedName("BURGERMANIA2")
    var kingoEnabled: Int = 0

    @SerializedName("MAIN_ACQUIRING")
    var mainAcquiring: String? = null
        private set

    @SerializedName("TOUCH3D_ITEMS")
    var shortcutItems: List<JsonShortcutItem>? = null

    @SerializedName("ICON_TYPE")
    private var iconTypeValue: Int? = null

    /**
     * True only when ICON_TYPE is exactly 0; any other number or a missing key gives false.
     */
    fun getIconType() = (iconTypeValue == 0)
    fun setMenuRelevanceRefreshTimeSec(time: Long) {menuRelevanceRefreshTimeSecValue = time}

    fun setIconType(iconType : Int?) {
        iconTypeValue = iconType
    }

    @JvmField
    @SerializedName("DELIVERY_PAYMENT_SETTINGS")
    var deliveryPaymentSettings: JsonDeliveryPaymentSettings = JsonDeliveryPaymentSettings()

    @SerializedName("REPORT_TIMER")
    var saveShowOrderCheck: Long? = null

    @SerializedName("REVIEW_ORDER")
    var delayShowOrderCheck: Long? = null

    @SerializedName("SPLASHES")
    var splashAnimation: List<JsonExternalResource>? = null

    @SerializedName("ORDER_REVIEW_COMMENT_LENGTH")
    var reviewCommentLength: Int? = null
        private set

    @SerializedName("ORDER_REVIEW_COMMENT_LENGTH_MIN")
    var reviewCommentLengthMin: Int? = null
        private set

    @SerializedName("ORDER_REVIEW_NOTIFY_ENABLE")
    var orderReviewNotifyEnable: Boolean? = null

    @SerializedName("ORDER_REVIEW_NOTIFY_DAYS")
    var orderReviewNotifyDays: Long? = null

    @SerializedName("MINDBOX_MIN")
    var mindboxMinSum: Long? = null

    @SerializedName("autoPushCartText")
    var autoPushCartText: String? = null

    @SerializedName("VTB_MULTIBONUS_ENABLED")
    var isVtbMultibonusEnabled: Int? = null

    /**
     * These fields have no SerializedName, so Gson matches them by their own names under its
     * default naming.
     */
    class JsonShortcutItem {
        @JvmField
        var title: String? = null

        @JvmField
        var url: String? = null
    }
}
