/*
 * Room row that maps each user to the id of their chosen address.
 */
package ru.welnonix.data.room_db.entity.bk_user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * selectedAddressId is declared in the body, so equals, hashCode and copy() ignore it, and copy()
 * resets it to null.
 */
@Entity(tableName = "user_to_selected_address")
data class SelectedAddressEntity(
    // also primary key
    @PrimaryKey
    val userId: Long
) {
    // selected address id
    @ColumnInfo(name = "address_id")
    var selectedAddressId: Long? = null
}
