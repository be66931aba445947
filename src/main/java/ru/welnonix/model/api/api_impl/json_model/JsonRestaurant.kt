/*
 * Holds one restaurant record as Gson fills it from JSON. Each field is bound to a JSON key
 * through @SerializedName. A key missing from the response leaves its field at the initializer,
 * which is null or false. Public properties are read as they are. The flags and hours kept in
 * private m-prefixed fields are read through getters, which turn a missing value into a fixed
 * answer.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantDayScheduleModel
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantWeekScheduleModel

open class JsonRestaurant {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("city_id")
    var cityId: Long? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("minimal_order_price")
    @JvmField
    var minimalOrderPrice: Long? = null

    /**
     * Declared val, so code can't reassign it and it keeps its default unless deserialization
     * writes the field; isTableServiceActive, isParkingActive and isKingDriveEnabled are the same.
     */
    @SerializedName("parking_layout")
    val parkingZone: String? = null

    @SerializedName("inn")
    var inn: String? = null

    @SerializedName("latitude")
    var latitude: Double? = null

    @SerializedName("longitude")
    var longitude: Double? = null

    @SerializedName("is_default")
    @JvmField
    var isDefault: Boolean = false

    @SerializedName("is_delivery")
    var isDelivery: Boolean = false

    @SerializedName("table_delivery")
    val isTableServiceActive: Boolean = false

    @SerializedName("parking_delivery")
    val isParkingActive: Boolean = false

    @SerializedName("breakfast")
    var isBreakfast: Boolean = false

    @SerializedName("is_mobile")
    var isMobile: Boolean = false

    @SerializedName("sb_syrovel")
    var isSyrovelActive: Boolean = false

    @SerializedName("king_drive_enabled")
    val isKingDriveEnabled: Boolean = false

    @SerializedName("king_drive")
    var isKingDrive: Boolean = false

    /**
     * The property name differs from its JSON key, so the annotation string alone decides what is
     * read.
     */
    @SerializedName("axapta_id")
    var customerId: String? = null

    @SerializedName("children_party")
    var isChildrenParty: Boolean = false

    @SerializedName("children_room")
    var isChildrenRoom: Boolean = false

    @SerializedName("delivery_time")
    @JvmField
    var approximateDeliveryTime: Int? = null

    @SerializedName("delivery_timetable")
    var deliveryTimetables: MutableList<RestaurantDayScheduleModel>? = null

    @SerializedName("timetable")
    var timetable: RestaurantWeekScheduleModel? = null

    /**
     * Gson and the setters write these private fields directly, and only the getters below apply
     * defaults to them.
     */
    @SerializedName("is_active")
    private var mIsActive: Boolean? = null

    @SerializedName("isActions")
    private var mIsActions: Boolean? = null

    @SerializedName("status")
    private var mIsAppAvailable: Int? = null

    @SerializedName("is_receiving")
    private var mIsReceiving: Boolean? = null

    @SerializedName("is_plustech")
    private var mIsPlustech: Boolean? = null

    @SerializedName("open_time")
    private var mOpenTime: String? = null

    @SerializedName("close_time")
    private var mCloseTime: String? = null

    @SerializedName("round_the_clock")
    private var mIsRoundClock: Boolean? = null

    @SerializedName("wifi")
    private var mIsWifi: Boolean? = null

    @SerializedName("has_menu")
    private var mIsMenuExists: Boolean? = null

    @SerializedName("is_shift_ends")
    private var mIsWorkingShiftClosed: Boolean? = null

    /**
     * Returns an empty string when the value is missing, so neither getOpenTime nor getCloseTime
     * yields null.
     */
    fun getOpenTime(): String? = mOpenTime ?: ""

    fun setOpenTime(mOpenTime: String?) {
        this.mOpenTime = mOpenTime
    }

    fun getCloseTime(): String? = mCloseTime ?: ""

    fun setCloseTime(mCloseTime: String?) {
        this.mCloseTime = mCloseTime
    }

    /**
     * Comparing with TRUE maps both null and false to false, so the result is never null; isWifi,
     * isActive and isPlustech behave the same way.
     */
    fun isRoundClock(): Boolean? = java.lang.Boolean.TRUE == mIsRoundClock

    fun setRoundClock(mIsRoundClock: Boolean?) {
        this.mIsRoundClock = mIsRoundClock
    }

    fun isWifi(): Boolean? = java.lang.Boolean.TRUE == mIsWifi

    fun setWifi(mIsWifi: Boolean?) {
        this.mIsWifi = mIsWifi
    }

    // Всегда возвращает true
    fun isActions(): Boolean? = true

    fun setActions(mIsActions: Boolean?) {
        this.mIsActions = mIsActions
    }

    fun setActive(mIsActive: Boolean) {
        this.mIsActive = mIsActive
    }

    fun isActive(): Boolean = java.lang.Boolean.TRUE == mIsActive

    /**
     * True only for status 1; null, 0 or 2 all give false.
     */
    fun isAppAvailable(): Boolean = mIsAppAvailable != null && mIsAppAvailable == 1

    fun setIsAppAvailable(mIsAppAvailable: Int?) {
        this.mIsAppAvailable = mIsAppAvailable
    }

    /**
     * Unlike the flags above, a missing value counts as true; only an explicit false gives false.
     */
    fun isReceiving(): Boolean? = mIsReceiving ?: true

    fun setReceiving(mIsReceiving: Boolean?) {
        this.mIsReceiving = mIsReceiving
    }

    fun isPlustech(): Boolean = java.lang.Boolean.TRUE == mIsPlustech

    fun setPlustech(isPlustech: Boolean) {
        mIsPlustech = isPlustech
    }

    /**
     * A missing has_menu also counts as true, so only an explicit false reports no menu.
     */
    fun isMenuExists(): Boolean = mIsMenuExists == null || mIsMenuExists!!

    fun setMenuExists(mHasMenu: Boolean) {
        mIsMenuExists = mHasMenu
    }

    /**
     * A missing value defaults to false.
     */
    fun isWorkingShiftClosed(): Boolean = mIsWorkingShiftClosed ?: false

    fun setWorkingShiftClosed(mWorkingShiftIsClosed: Boolean) {
        mIsWorkingShiftClosed = mWorkingShiftIsClosed
    }
}
