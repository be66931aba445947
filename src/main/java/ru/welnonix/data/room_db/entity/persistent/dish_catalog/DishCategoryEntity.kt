/*
 * Defines good_categories, with one row per category id. Each row holds a parent id for nesting, a
 * title, a colour, a place for ordering, clickable and mandatory flags, and timetable text. The
 * full constructor turns a RestaurantTimetableModel into a JSON string with Gson, so the timetable
 * column holds text rather than the model.
 */
package ru.welnonix.data.room_db.entity.persistent.dish_catalog

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.Gson
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantTimetableModel

@Entity(
    tableName = "good_categories",
    indices = [
        Index("id")
    ]
)
class DishCategoryEntity {
    /**
     * The constructor never sets this column, so it stays null unless it is assigned directly.
     */
    @JvmField
    @ColumnInfo(name = "restaurant_timetable")
    var restaurantTimetable: String? = null

    @JvmField
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Long = 0

    /**
     * Nullable, so a category without a parent is stored with a null parent_id.
     */
    @JvmField
    @ColumnInfo(name = "parent_id")
    var parentId: Long? = null

    @JvmField
    @ColumnInfo(name = "title")
    var title: String? = null

    @JvmField
    @ColumnInfo(name = "color")
    var color: String? = null

    @JvmField
    @ColumnInfo(name = "clickable")
    var clickable: Boolean = false

    @JvmField
    @ColumnInfo(name = "place")
    var place: Int = 0

    @JvmField
    @ColumnInfo(name = "is_mandatory")
    var isMandatory: Boolean = false

    @JvmField
    @ColumnInfo(name = "timetable")
    var timetable: String? = null

    constructor()

    constructor(
        id: Long,
        parentId: Long?,
        categoryTitle: String?,
        categoryColor: String?,
        clickable: Boolean,
        place: Int,
        isMandatory: Boolean,
        timetable: RestaurantTimetableModel?
    ) {
        this.id = id
        this.parentId = parentId
        this.title = categoryTitle
        this.color = categoryColor
        this.clickable = clickable
        this.place = place
        this.isMandatory = isMandatory
        this.timetable = serializeTimetable(timetable)
    }

    /**
     * A null timetable gives a null column. Otherwise a new Gson instance writes the model as a
     * JSON string on each call.
     */
    private fun serializeTimetable(timetable: RestaurantTimetableModel?): String? =
        timetable?.let { Gson().toJson(it) }

    companion object
}
