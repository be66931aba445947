/*
 * Room row for table bk_upsales describing one upsale item: its good id, name, source, quantity
 * and price.
 */
package ru.welnonix.data.room_db.entity.bk_user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * All parameters have defaults, so a row can be built with no arguments, and id 0 lets Room
 * generate the key.
 */
@Entity(tableName = "bk_upsales")
data class UpsaleAnalyticsEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "good_id")
    var goodId: Long = 0L,

    var name: String = "",

    var source: String = "",

    var quantity: Int = 1,

    var price: Long = 0L
)
