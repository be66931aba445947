/*
 * Room row in banner_counter, keyed by a caller-supplied id, that pairs a session limit with a
 * current count starting at zero.
 */
package ru.welnonix.data.room_db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "banner_counter")
data class BannerCounter(
    @PrimaryKey
    val id : Long,
    @ColumnInfo(name = "max_session_count")
    var maxSessionCount: Int,
    @ColumnInfo(name = "current_session_count")
    var currentSessionCount : Int = 0
){
    companion object
}
