/*
 * Room row for table banner_counter that pairs a fixed id with a maximum session count and a
 * current session count starting at zero.
 */
package ru.welnonix.data.room_db.entity.bk_user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "banner_counter")
data class BannerCounterEntity(
    @PrimaryKey
    val id: Long,

    @ColumnInfo(name = "max_session_count")
    var maxSessionCount: Int,

    @ColumnInfo(name = "current_session_count")
    var currentSessionCount: Int = 0
) {
    companion object
}
