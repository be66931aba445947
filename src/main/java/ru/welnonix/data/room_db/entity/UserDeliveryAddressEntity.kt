/*
 * Room row for a user's saved delivery address in user_delivery_address, with the
 * database-generated id kept outside the constructor. Value equality covers every constructor
 * field but not id. hashCode mixes the same fields, so the two stay consistent for sets and maps.
 */
package ru.welnonix.data.room_db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime
import ru.welnonix.domain.model.address.Coordinates

/**
 * Room can store the Coordinates and DateTime properties only through registered type converters,
 * since they are not column types it handles by itself.
 */
@Entity(tableName = "user_delivery_address")
class UserDeliveryAddressEntity(

    @ColumnInfo(name = "city")
    val city: String,

    @ColumnInfo(name = "street")
    val street: String,

    @ColumnInfo(name = "house")
    val house: String,

    @ColumnInfo(name = "flat")
    val flat: String,

    @ColumnInfo(name = "entrance")
    val entrance: String,

    @ColumnInfo(name = "floor")
    val floor: String,

    @ColumnInfo(name = "lat_lng")
    var latLng: Coordinates,

    @ColumnInfo(name = "user_id")
    var userId: Int,

    @ColumnInfo(name = "open_time")
    var timeTable: String,

    @ColumnInfo(name = "date_created")
    var dateCreated: DateTime,

    @ColumnInfo(name = "status")
    val status: Int,

    @ColumnInfo(name = "restaurant_id")
    val restaurantId: Long?,

    @ColumnInfo(name = "type")
    val type: Int

) {

    /**
     * Null until the row is inserted; with autoGenerate, Room treats null as unset and assigns a
     * new id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long? = null

    /**
     * Ignores id, so a loaded row and an unsaved copy with the same fields compare equal; a null
     * restaurantId equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserDeliveryAddressEntity) return false

        if (city != other.city) return false
        if (street != other.street) return false
        if (house != other.house) return false
        if (flat != other.flat) return false
        if (entrance != other.entrance) return false
        if (floor != other.floor) return false
        if (latLng != other.latLng) return false
        if (userId != other.userId) return false
        if (timeTable != other.timeTable) return false
        if (dateCreated != other.dateCreated) return false
        if (status != other.status) return false
        if (restaurantId != other.restaurantId) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Folds the same fields that equals checks, in the same order, using the multiplier 31, and a
     * null restaurantId contributes 0. Any field added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = city.hashCode()
        result = 31 * result + street.hashCode()
        result = 31 * result + house.hashCode()
        result = 31 * result + flat.hashCode()
        result = 31 * result + entrance.hashCode()
        result = 31 * result + floor.hashCode()
        result = 31 * result + latLng.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + timeTable.hashCode()
        result = 31 * result + dateCreated.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (restaurantId?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    /**
     * Lists every constructor field but leaves out id.
     */
    override fun toString(): String {
        return "UserDeliveryAddressEntity(city=$city, street=$street, house=$house, flat=$flat, entrance=$entrance, floor=$floor, latLng=$latLng, userId=$userId, timeTable=$timeTable, dateCreated=$dateCreated, status=$status, restaurantId=$restaurantId, type=$type)"
    }
}
