/*
 * Room row for table user_delivery_address holding one user's delivery address and its delivery
 * details.
 */
package ru.welnonix.data.room_db.entity.bk_user

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime
import ru.welnonix.domain.model.address.Coordinates

/**
 * Coordinates and DateTime are not SQLite types, so latLng and dateCreated need type converters
 * registered with Room. addressId lives in the body, so equals, hashCode and copy() ignore it, and
 * copy() yields null.
 */
@Entity(tableName = "user_delivery_address")
data class UserDeliveryAddressEntity(
    val city: String,
    val street: String,
    val house: String,
    val flat: String,
    val entrance: String,
    val floor: String,
    val latLng: Coordinates,
    val userId: Int,
    val timeTable: String,
    val dateCreated: DateTime,
    val status: Int,
    val restaurantId: Long?,
    val type: Int,
    val comment: String,
    val entranceCode: String,
    val deliveryUnavailabilityReason: Int?,
    val deliveryInfoMessageTitle: String,
    val deliveryInfoDescription: String
) {
    // also primary key
    @PrimaryKey(autoGenerate = true)
    var addressId: Long? = null
}
