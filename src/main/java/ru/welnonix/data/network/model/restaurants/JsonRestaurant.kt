/*
 * Holds one restaurant record that Gson fills from JSON keys through SerializedName. Several flags
 * are kept in nullable private fields and read through public properties that turn a missing value
 * into a fixed default: false for active, Wi-Fi and round-the-clock, an empty string for open and
 * close times, and true for menu. Some public properties have private setters, so code outside
 * this class can read them but not assign them.
 */
package ru.welnonix.data.network.model.restaurants

import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantWeekScheduleModel
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantDayScheduleModel
import com.google.gson.annotations.SerializedName

open class JsonRestaurant {

    /**
     * Stays null until the JSON carries is_active, and isActive reads that null as false.
     */
    @SerializedName("is_active")
    private var mIsActive: Boolean? = null

    @SerializedName("has_menu")
    private var mIsMenuExists: Boolean? = null

    @SerializedName(value = "isActions")
    private var mIsActions: Boolean? = null

    @SerializedName(value = "round_the_clock")
    private var mIsRoundClock: Boolean? = null

    @SerializedName(value = "close_time")
    private var mCloseTime: String? = null

    @SerializedName(value = "open_time")
    private var mOpenTime: String? = null

    @SerializedName(value = "wifi")
    private var mIsWifi: Boolean? = null

    /**
     * The class has a no-argument constructor, so Gson runs these initializers, and a key missing
     * from the JSON leaves the property at false rather than null.
     */
    @SerializedName(value = "is_delivery")
    var isDelivery: Boolean = false

    @SerializedName(value = "table_delivery")
    var isTableServiceActive: Boolean = false
        private set

    @SerializedName(value = "parking_delivery")
    var isParkingActive: Boolean = false
        private set

    @SerializedName(value = "timezone_offset")
    var timeZoneOffset: Int? = null
        private set

    @SerializedName(value = "id")
    var id: Long? = null

    @SerializedName(value = "city_id")
    var cityId: Long? = null

    @SerializedName(value = "phone")
    var phone: String? = null

    @SerializedName(value = "address")
    var address: String? = null

    /**
     * JvmField exposes this as a plain Java field with no getter or setter, so Java callers read
     * minimalOrderPrice directly.
     */
    @SerializedName(value = "minimal_order_price")
    @JvmField
    var minimalOrderPrice: Long? = null

    @SerializedName(value = "delivery_time")
    @JvmField
    var approximateDeliveryTime: Int? = null

    @SerializedName(value = "latitude")
    var latitude: Double? = null

    @SerializedName(value = "longitude")
    var longitude: Double? = null

    @SerializedName(value = "king_drive_enabled")
    var isKingDriveEnabled: Boolean = false
        private set

    @SerializedName(value = "king_drive")
    var isKingDrive: Boolean = false

    @SerializedName(value = "name")
    var name: String? = null

    @SerializedName(value = "sbp")
    var isSbpAvailable: Boolean = false

    @SerializedName(value = "parking_layout")
    var parkingZone: String? = null
        private set

    @SerializedName(value = "axapta_id")
    var customerId: String? = null

    @SerializedName(value = "timetable")
    var timetable: RestaurantWeekScheduleModel? = null

    var isActive: Boolean
        get() = mIsActive == true
        set(active) {
            mIsActive = active
        }

    @SerializedName(value = "breakfast")
    var isBreakfast: Boolean = false

    @SerializedName(value = "ya_pay")
    var isTelnoTiaAvailable: Boolean = false

    @SerializedName(value = "is_default")
    @JvmField
    var isDefault: Boolean = false

    @SerializedName(value = "is_mobile")
    var isMobile: Boolean = false

    @SerializedName(value = "children_party")
    var isChildrenParty: Boolean = false

    @SerializedName(value = "children_room")
    var isChildrenRoom: Boolean = false


    /**
     * Stays null when the key is absent, which callers can tell apart from an empty list.
     */
    @SerializedName(value = "delivery_timetable")
    var deliveryTimetables: List<RestaurantDayScheduleModel>? = null

    @SerializedName(value = "sb_syrovel")
    var isSyrovelAvailable: Boolean = false

    @SerializedName(value = "promocode")
    var canUsePromocode: Boolean = false
        private set

    @SerializedName(value = "inn")
    var inn: String? = null

    /**
     * The type is nullable, but the getter never returns null. Assigning null clears the stored
     * value, and the next read gives false.
     */
    var isWifi: Boolean?
        get() = mIsWifi == true
        set(isWifi) {
            mIsWifi = isWifi
        }

    var closeTime: String?
        get() = if (mCloseTime != null) mCloseTime else ""
        set(closeTime) {
            mCloseTime = closeTime
        }

    var openTime: String?
        get() = if (mOpenTime != null) mOpenTime else ""
        set(openTime) {
            mOpenTime = openTime
        }

    var isRoundClock: Boolean?
        get() = mIsRoundClock == true
        set(roundClock) {
            mIsRoundClock = roundClock
        }

    /**
     * Always reported as true; the stored value is only written.
     */
    var isActions: Boolean?
        get() = true
        set(actions) {
            mIsActions = actions
        }

    /**
     * Defaults to true when the server sent no value.
     */
    var isMenuExists: Boolean
        get() = if (mIsMenuExists != null) mIsMenuExists!! else true
        set(menuExists) {
            mIsMenuExists = menuExists
        }
}
