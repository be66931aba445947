/*
 * Defines category_to_good, a link table where each row pairs one category id with one dish id.
 * Nothing here stops the same pair from being stored twice.
 */
package ru.welnonix.data.room_db.entity.persistent.dish_catalog

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "category_to_good",
    indices = [
        Index("id")
    ]
)
class CategoryToDishEntity(
    @ColumnInfo(name = "category_id")
    var categoryId: Long,
    @ColumnInfo(name = "dish_id")
    var dishId: Long
) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
}
