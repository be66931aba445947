/*
 * Room row in user, keyed by a caller-supplied id, with an optional link to a delivery address id.
 */
package ru.welnonix.data.room_db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user")
class UserEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long
) {

    @ColumnInfo(name = "delivery_address_id")
    var deliveryAddressId: Long? = null

    /**
     * Identity rests on id alone, so instances with different deliveryAddressId values still
     * compare equal, and hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserEntity) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "UserEntity(id=$id)"
    }
}
