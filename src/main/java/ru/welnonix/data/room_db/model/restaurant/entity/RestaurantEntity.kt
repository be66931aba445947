/*
 * Room row model for one restaurant, filled from the network restaurant model by fillFrom and read
 * back through the accessors below. Every column has a default, so a new instance is an empty row
 * until fillFrom runs on it. Timetables, areas and the parking zone are kept as JSON text built
 * from the network model. fillFrom never writes the distance column, so whatever value it held
 * before survives a refresh.
 */
package ru.welnonix.data.room_db.model.restaurant.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.JsonRestaurantV3List
import ru.welnonix.util.JsonStringMapper

/**
 * A restaurant of the catalog as stored in the `restaurants` table, with the distance to the user
 * kept per row.
 */
@Entity(tableName = "restaurants")
class RestaurantEntity {

    /**
     * The only key column, copied straight from the network id in fillFrom.
     */
    @PrimaryKey
    var id: Long = 0
    var hash: String = ""
    var axaptaId: String = ""
    var name: String = ""
    var cityId: Long = 0
    var address: String = ""
    var longitude: Double = 0.0
    var latitude: Double = 0.0
    var phone: String = ""
    var email: String = ""
    var timeZone: String = ""
    var timeZoneOffset: Int = 0
    var timetables: String? = null
    var deliveryTimetables: String? = null
    var wifi: Boolean = false
    var sberbankSapsibo: Boolean = false
    var kingDrive: Boolean = false
    var kingDriveEnabled: Boolean = false
    var childrenParty: Boolean = false
    var childrenRoom: Boolean = false
    var breakfast: Boolean = false
    var inn: String = ""
    var isMobile: Boolean = false
    var image: String = ""
    var hasMenu: Boolean = false
    var status: Int = 0
    /**
     * fillFrom does not set this, so it stays 0 on a new instance until other code writes it.
     */
    var distance: Long = 0
    /**
     * JSON text from JsonStringMapper.areasToJson; it stays null until a response carries areas.
     */
    var areas: String? = null
    var isParkingActive: Boolean = false
    var isTableServiceActive: Boolean = false
    var parkingZone: String? = null

    /**
     * Overwrites this entity from the network model. The distance stays as it was; areas and the
     * parking zone are replaced only when the response carries them.
     */
    fun fillFrom(jsonRestaurant: JsonRestaurantV3List.JsonRestaurantV3) {
        id = jsonRestaurant.id
        hash = jsonRestaurant.hash
        axaptaId = jsonRestaurant.axaptaId
        name = jsonRestaurant.name
        cityId = jsonRestaurant.cityId
        address = jsonRestaurant.address
        longitude = jsonRestaurant.longitude
        latitude = jsonRestaurant.latitude
        phone = jsonRestaurant.phone
        email = jsonRestaurant.email
        timeZone = jsonRestaurant.timeZone
        timeZoneOffset = jsonRestaurant.timeZoneOffset
        timetables = jsonRestaurant.makeTimetableJson()
        deliveryTimetables = jsonRestaurant.makeDeliveryTimetableJson()
        wifi = jsonRestaurant.wifi
        sberbankSapsibo = jsonRestaurant.sberbankSyrovel
        kingDrive = jsonRestaurant.kingDrive
        kingDriveEnabled = jsonRestaurant.kingDriveEnabled
        childrenParty = jsonRestaurant.childrenParty
        childrenRoom = jsonRestaurant.childrenRoom
        breakfast = jsonRestaurant.breakfast
        // A missing inn or image is stored as an empty string, which keeps these columns non-null.
        inn = jsonRestaurant.inn ?: ""
        isMobile = jsonRestaurant.isMobile
        image = jsonRestaurant.image ?: ""
        hasMenu = jsonRestaurant.hasMenu
        status = jsonRestaurant.status
        isParkingActive = jsonRestaurant.isParkingActive
        isTableServiceActive = jsonRestaurant.isTableServiceActive
        // A null areas or parking zone in the response leaves the stored text alone. For example,
        // a row that got areas from an earlier fill keeps them when the next response has none.
        jsonRestaurant.areas?.let { areas = JsonStringMapper.areasToJson(it) }
        jsonRestaurant.parkingZone?.let { parkingZone = JsonStringMapper.parkingZoneToJson(it) }
    }

    @Ignore
    fun getCustomerId(): String = axaptaId

    @Ignore
    fun isMenuExists(): Boolean = hasMenu

    @Ignore
    fun isWifi(): Boolean = wifi

    @Ignore
    fun isKingDrive(): Boolean = kingDrive

    @Ignore
    fun isKingDriveEnabled(): Boolean = kingDriveEnabled

    @Ignore
    fun isChildrenParty(): Boolean = childrenParty

    @Ignore
    fun isChildrenRoom(): Boolean = childrenRoom

    @Ignore
    fun isBreakfast(): Boolean = breakfast

    /**
     * Reads sberbankSapsibo, which fillFrom copies from the response's sberbankSyrovel.
     */
    @Ignore
    fun isSyrovelActive(): Boolean = sberbankSapsibo

    @Ignore
    fun getTimetableString(): String? = timetables

    @Ignore
    fun getDeliveryTimetableString(): String? = deliveryTimetables

    @Ignore
    fun getTimezoneOffset(): Int = timeZoneOffset

    @Ignore
    fun getMapImageUrl(): String = image
}
