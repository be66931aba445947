/*
 * Defines bk_upsales. Each auto-keyed row holds a good id, a name, a source and a quantity that
 * defaults to 1, and because this is a data class, equality also compares the generated id.
 */
package ru.welnonix.data.room_db.entity.persistent.dish_catalog

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bk_upsales")
data class UpSaleAnalyticsEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0L,

    @ColumnInfo(name = "good_id")
    var goodId: Long = 0L,

    @ColumnInfo(name = "name")
    var name: String = "",

    @ColumnInfo(name = "source")
    var source: String = "",

    @ColumnInfo(name = "quantity")
    var quantity: Int = 1,
)
