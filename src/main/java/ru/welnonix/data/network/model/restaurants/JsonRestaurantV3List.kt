/*
 * Describes the restaurant list payload that Gson maps from JSON: an outer object whose list key
 * holds one JsonRestaurantV3 per restaurant. Fields keep their initializers when a key is missing,
 * since the class has a no-argument constructor Gson can run. Nested schedules reuse the schedule
 * model types, and the two make methods turn them back into JSON text.
 */
package ru.welnonix.data.network.model.restaurants

import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantWeekScheduleModel
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class JsonRestaurantV3List {
  @SerializedName("list")
  var list: List<JsonRestaurantV3> = emptyList()



  class JsonRestaurantV3 {
    @SerializedName("name")
    var name = ""
    @SerializedName("address")
    var address = ""
    @SerializedName("phone")
    var phone: String = ""
    @SerializedName("id")
    var id: Long = 0
    @SerializedName("axapta_id")
    var axaptaId: String = ""
    @SerializedName("inn")
    var inn: String? = ""
    @SerializedName("latitude")
    var latitude: Double = 0.toDouble()
    @SerializedName("longitude")
    var longitude: Double = 0.toDouble()
    // delivery_timetable is a list of day entries while timetable is one week object, so they
    // serialize to an array and an object respectively.
    @SerializedName("delivery_timetable")
    var deliveryTimetables: List<RestaurantDayScheduleModel>? = null
    @SerializedName("timetable")
    var timetables: RestaurantWeekScheduleModel? = null
    @SerializedName("timezone_offset")
    var timeZoneOffset: Int = 0
    @SerializedName("timezone")
    var timeZone: String = ""
    @SerializedName("has_menu")
    var hasMenu: Boolean = false
    @SerializedName("wifi")
    var wifi: Boolean = false
    @SerializedName("table_delivery")
    var isTableServiceActive: Boolean = false
    @SerializedName("parking_delivery")
    var isParkingActive: Boolean = false
    // Parking layout is an array of number arrays; areas adds one more nesting level, so each
    // outer element is itself such an array.
    @SerializedName("parking_layout")
    var parkingZone: Array<DoubleArray>? = null
    @SerializedName("areas")
    var areas: Array<Array<DoubleArray>>? = null
    @SerializedName("is_mobile")
    var isMobile: Boolean = false
    @SerializedName("children_room")
    var childrenRoom: Boolean = false
    @SerializedName("children_party")
    var childrenParty: Boolean = false
    @SerializedName("breakfast")
    var breakfast: Boolean = false
    @SerializedName("king_drive")
    var kingDrive: Boolean = false
    @SerializedName("king_drive_enabled")
    var kingDriveEnabled: Boolean = false
    @SerializedName("sbp")
    var isSbpAvailable: Boolean = false
    @SerializedName("image")
    var image: String? = ""
    @SerializedName("status")
    var status: Int = 0
    @SerializedName("email")
    var email: String = ""
    @SerializedName("sb_syrovel")
    var isSberSyrovelAvailable: Boolean = false
    @SerializedName("ya_pay")
    var isTelnoTiaAvailable: Boolean = false
    @SerializedName("promocode")
    var promocode: Boolean = false

    @SerializedName("city_id")
    var cityId: Long = 0L
    @SerializedName("hash")
    var hash = ""

    // Gson writes a null value as the text null, so an absent schedule key yields "null" here and
    // below, not an empty array.
    fun makeDeliveryTimetableJson(): String = Gson().toJson(deliveryTimetables)

    fun makeTimetableJson(): String = Gson().toJson(timetables)
  }
}
