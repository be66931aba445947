/*
 * Turns a restaurant list from JSON into JsonRestaurantV3 records with location, delivery areas,
 * contacts, schedules, service flags and a hash. Gson fills each field through its SerializedName
 * key, and fields whose keys are absent keep the starting values shown. Two helpers turn the
 * parsed schedules back into JSON strings with a new Gson instance.
 */
package ru.welnonix.model.api.api_impl.json_model.v2.restaurants

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class JsonRestaurantV3List {
    @SerializedName("list")
    var list: List<JsonRestaurantV3> = emptyList()

    class JsonRestaurantV3 {
        @SerializedName("id")
        var id: Long = 0
        @SerializedName("axapta_id")
        var axaptaId: String = ""
        @SerializedName("city_id")
        var cityId: Long = 0
        @SerializedName("latitude")
        var latitude: Double = 0.toDouble()
        @SerializedName("longitude")
        var longitude: Double = 0.toDouble()
        // Three levels deep: a list of areas, each a list of points, and each point a DoubleArray.
        @SerializedName("areas")
        var areas: Array<Array<DoubleArray>>? = null
        @SerializedName("name")
        var name: String = ""
        @SerializedName("address")
        var address: String = ""
        @SerializedName("phone")
        var phone: String = ""
        @SerializedName("email")
        var email: String = ""
        @SerializedName("timetable")
        var timetables: RestaurantWeekScheduleModel? = null
        @SerializedName("delivery_timetable")
        var deliveryTimetables: List<RestaurantDayScheduleModel>? = null
        @SerializedName("status")
        var status: Int = 0
        @SerializedName("children_room")
        var childrenRoom: Boolean = false
        @SerializedName("parking_delivery")
        var isParkingActive: Boolean = false
        @SerializedName("wifi")
        var wifi: Boolean = false
        @SerializedName("breakfast")
        var breakfast: Boolean = false
        @SerializedName("is_mobile")
        var isMobile: Boolean = false
        // The private setter makes this flag and the two marked the same way read-only outside the
        // class, but Gson writes the backing field directly, so parsing still fills them.
        @SerializedName("is_receiving")
        var isReceiving: Boolean = false
            private set
        @SerializedName("is_shift_ends")
        var isWorkingShiftClosed: Boolean = false
            private set
        @SerializedName("king_drive")
        var kingDrive: Boolean = false
        @SerializedName("hash")
        var hash: String = ""
        @SerializedName("timezone_offset")
        var timeZoneOffset: Int = 0
        @SerializedName("timezone")
        var timeZone: String = ""
        @SerializedName("king_drive_enabled")
        var kingDriveEnabled: Boolean = false
        // Nullable yet starting as an empty string, like image, so an absent key gives "" and an
        // explicit JSON null gives null.
        @SerializedName("inn")
        var inn: String? = ""
        @SerializedName("has_menu")
        var hasMenu: Boolean = false
        @SerializedName("children_party")
        var childrenParty: Boolean = false
        @SerializedName("table_delivery")
        var isTableServiceActive: Boolean = false
        @SerializedName("image")
        var image: String? = ""
        // A single shape, one level shallower than areas: a list of points, each a DoubleArray.
        @SerializedName("parking_layout")
        var parkingZone: Array<DoubleArray>? = null
        @SerializedName("is_plustech")
        var isPlustech: Boolean = false
            private set
        @SerializedName("sb_syrovel")
        var sberbankSyrovel: Boolean = false

        // Writes the list as it is, and a null deliveryTimetables becomes the string null, because
        // toJson returns null for a null argument; makeTimetableJson below works the same way.
        fun makeDeliveryTimetableJson(): String = Gson().toJson(deliveryTimetables)

        fun makeTimetableJson(): String = Gson().toJson(timetables)
    }
}
