package ru.welnonix.data.room_db.entity.analytics.upsale

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An up-sale offer the user took, kept until the order is sent so the order event can report it:
 * [goodId] is the offered dish, [source] where it was offered, [name] the dish name.
 */
@Entity(tableName = "bk_upsales")
data class UpSaleEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0L,
    @ColumnInfo(name = "good_id")
    var goodId: Long = 0L,
    @ColumnInfo(name = "name")
    var name: String? = null,
    @ColumnInfo(name = "source")
    var source: String? = null,
    @ColumnInfo(name = "quantity")
    var quantity: Int = 0
)
