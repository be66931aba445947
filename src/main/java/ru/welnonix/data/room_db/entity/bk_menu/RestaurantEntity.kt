/*
 * Room row for a restaurant, filled in place by updateFrom from a JsonRestaurantV3 network model.
 * Every column has a default value, so a freshly built instance is usable before updateFrom runs.
 * updateFrom overwrites the existing object instead of building a new one. Timetables, areas and
 * the parking zone are stored as JSON strings rather than as nested objects.
 */
package ru.welnonix.data.room_db.entity.bk_menu

import androidx.room.Entity
import ru.welnonix.data.network.model.restaurants.JsonRestaurantV3List
import ru.welnonix.util.JsonStringMapper

@Entity(tableName = "restaurant")
class RestaurantEntity() {

    var status: Int = 0
    /**
     * updateFrom never writes updatedAt, so it keeps whatever value it had before the update.
     */
    var updatedAt: Long = 0
    var areas: String? = null
    var parkingActive: Boolean = false
    var tableServiceActive: Boolean = false
    var parkingZone: String? = null
    var promocode: Boolean = false
    var telnoTiaAvailable: Boolean = false
    var id: Long = 0
    var cityId: Long = 0
    var axaptaId: String = ""
    var name: String = ""
    var address: String = ""
    var longitude: Double = 0.0
    var latitude: Double = 0.0
    var phone: String = ""
    var email: String = ""
    var timeZone: String = ""
    var timeZoneOffset: Int = 0
    var wifi: Boolean = false
    var sberSyrovelAvailable: Boolean = false
    var sbpAvailable: Boolean = false
    var kingDrive: Boolean = false
    var kingDriveEnabled: Boolean = false
    var childrenParty: Boolean = false
    var childrenRoom: Boolean = false
    var breakfast: Boolean = false
    var inn: String = ""
    var mobile: Boolean = false
    var image: String = ""
    var hasMenu: Boolean = false
    var hash: String = ""
    var timetableJson: String? = null
    var deliveryTimetableJson: String? = null

    /**
     * Overwrites the fields of this row, including id. An existing row passed in therefore takes
     * on the id of the JSON restaurant.
     */
    fun updateFrom(jsonRestaurant: JsonRestaurantV3List.JsonRestaurantV3) {
        this.apply {
            id = jsonRestaurant.id
            axaptaId = jsonRestaurant.axaptaId
            name = jsonRestaurant.name
            hash = jsonRestaurant.hash
            cityId = jsonRestaurant.cityId
            address = jsonRestaurant.address
            longitude = jsonRestaurant.longitude
            latitude = jsonRestaurant.latitude
            phone = jsonRestaurant.phone
            email = jsonRestaurant.email
            timeZone = jsonRestaurant.timeZone
            timeZoneOffset = jsonRestaurant.timeZoneOffset
            wifi = jsonRestaurant.wifi
            sberSyrovelAvailable = jsonRestaurant.isSberSyrovelAvailable
            sbpAvailable = jsonRestaurant.isSbpAvailable
            kingDrive = jsonRestaurant.kingDrive
            kingDriveEnabled = jsonRestaurant.kingDriveEnabled
            childrenParty = jsonRestaurant.childrenParty
            childrenRoom = jsonRestaurant.childrenRoom
            breakfast = jsonRestaurant.breakfast
            // A null inn or image from the JSON becomes an empty string, because these columns are
            // non-null.
            inn = jsonRestaurant.inn ?: ""
            mobile = jsonRestaurant.isMobile
            image = jsonRestaurant.image ?: ""
            hasMenu = jsonRestaurant.hasMenu
            status = jsonRestaurant.status

            // The JSON model builds both timetable strings itself, and the results are stored as
            // nullable text.
            timetableJson = jsonRestaurant.makeTimetableJson()

            deliveryTimetableJson = jsonRestaurant.makeDeliveryTimetableJson()

            parkingActive = jsonRestaurant.isParkingActive
            tableServiceActive = jsonRestaurant.isTableServiceActive
            promocode = jsonRestaurant.promocode
            telnoTiaAvailable = jsonRestaurant.isTelnoTiaAvailable

            // Unlike the other fields, areas and parkingZone are overwritten only when the JSON
            // supplies them. For example, a row whose areas is already set, updated from JSON with
            // areas null, keeps its old areas string.
            jsonRestaurant.areas?.let { areas = JsonStringMapper.areasToJson(it) }
            jsonRestaurant.parkingZone?.let { parkingZone = JsonStringMapper.parkingZoneToJson(it) }
        }
    }
}
