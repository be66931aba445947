/*
 * Holds the remote configuration as Gson reads it: each property takes the JSON key named in its
 * @SerializedName, and a key missing from the JSON leaves the property at its initializer, such as
 * 0, null or an empty string. Nested classes model the shortcut list and the per-program delivery
 * payment limits, and Gson fills them the same way.
 */
package ru.welnonix.data.network.model.config

import com.google.gson.annotations.SerializedName

class JsonConfiguration {
    /**
     * Kept private, so callers see it only through the Boolean from getIconType, not the raw
     * number.
     */
    @SerializedName("ICON_TYPE")
    private var iconType: Int? = null

    @SerializedName("PAYMENT_METHOD")
    var paymentMethod: JsonPaymentMethod? = null

    @SerializedName("VTB_MULTIBONUS_ENABLED")
    var isVtbMultibonusEnabled: Int? = null

    /**
     * Gson writes this private field by reflection, and outside code reaches it only through the
     * getter and setter below.
     */
    @SerializedName("SPLASHES")
    private var splashAnimation: List<JsonExternalResource>? = null

    // True only when the icon type is present and equal to 0
    fun getIconType(): Boolean {
        return iconType == 0
    }

    fun setIconType(iconType: Int?) {
        this.iconType = iconType
    }

    fun getSplashAnimation(): List<JsonExternalResource>? {
        return splashAnimation
    }

    fun setSplashAnimation(list: List<JsonExternalResource>?) {
        splashAnimation = list
    }

    @SerializedName("AUTO_PUSH")
    var autoPushEnabled = 0

    @SerializedName("autoPushCartText")
    var autoPushCartText: String? = null

    @SerializedName("BURGERMANIA2")
    var kingoEnabled = 0

    @SerializedName("MAX_PRICE")
    var maxOrderCost: Long? = null

    /**
     * With private set, outside code can only read the value, while Gson still writes the backing
     * field by reflection.
     */
    @SerializedName("SYROVEL_BONUS_MIN")
    var minSyrovelBonusAmount: Long? = null
        private set

    @SerializedName("MENU_REFRESH_TIMER")
    var menuRelevanceRefreshTimeSec: Long? = null
        private set

    /**
     * This is the only public way to change the refresh time, and because it takes a non-null
     * Long, code cannot clear the value back to null.
     */
    fun setMenuRelevanceRefreshTimeSec(menuRelevanceRefreshTimeSec: Long) {
        this.menuRelevanceRefreshTimeSec = menuRelevanceRefreshTimeSec
    }

    @SerializedName("CLEAR_CART_AFTER_HOURS")
    var clearBasketAfterHours = 0

    @SerializedName("MAIN_ACQUIRING")
    var mainAcquiring: String? = null
        private set

    @SerializedName("ADS")
    var adsEnabled = 0

    @SerializedName("REVIEW_ORDER")
    var delayShowOrderCheck: Long? = null

    @SerializedName("REPORT_TIMER")
    var saveShowOrderCheck: Long? = null

    @SerializedName("ORDER_REVIEW_COMMENT_LENGTH_MIN")
    var reviewCommentLengthMin: Int? = null
        private set

    @SerializedName("ORDER_REVIEW_COMMENT_LENGTH")
    var reviewCommentLength: Int? = null
        private set

    @SerializedName("ORDER_REVIEW_NOTIFY_DAYS")
    var orderReviewNotifyDays: Long? = null

    @SerializedName("ORDER_REVIEW_NOTIFY_ENABLE")
    var orderReviewNotifyEnable: Boolean? = null

    @SerializedName("MINDBOX_MIN")
    var mindboxMinSum: Long? = null

    @SerializedName("IMAGE_URL_FORMAT")
    var imageUrlFormat: String = ""

    @SerializedName("RS_AFTER_DISH")
    var predictSystemCustomUrl: String = ""

    @SerializedName("categMaxItems")
    var maxAmountOfGoodsInCategory: Int? = null

    @SerializedName("MAX_COUNT_DISH")
    var basketMaxCount: Int? = null

    @SerializedName("RADIUS_RESTAURANT_AUTO_DETECTION")
    var autoDetectionRadius = 0

    @SerializedName("TOUCH3D_ITEMS")
    var shortcutItems: List<JsonShortcutItem>? = null

    @SerializedName("DELIVERY_PAYMENT_SETTINGS")
    @JvmField
    var deliveryPaymentSettings: JsonDeliveryPaymentSettings = JsonDeliveryPaymentSettings()

    class JsonShortcutItem {
        @JvmField
        var title: String? = null
        @JvmField
        var url: String? = null
    }

    class JsonDeliveryPaymentSettings {
        @SerializedName("vtb_multibonus")
        @JvmField
        var vtbSettings: Settings = Settings()

        @SerializedName("sberbank_syrovel")
        @JvmField
        var syrovelSettings: Settings = Settings()

        @SerializedName("mindbox")
        @JvmField
        var minboxSettings: Settings = Settings()

        /**
         * The defaults hold whenever a program block, or one of its keys, is missing from the
         * JSON.
         */
        class Settings {
            @SerializedName("min_bonus")
            @JvmField
            var minBonus = 0L

            @SerializedName("min_real")
            @JvmField
            var minReal = 0L

            @SerializedName("only_real")
            @JvmField
            var onlyReal = false
        }
    }
}
