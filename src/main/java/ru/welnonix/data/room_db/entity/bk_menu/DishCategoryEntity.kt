/*
 * Room row for a menu category. The secondary constructor copies its arguments into public fields
 * and turns the optional timetable model into a JSON string with Gson, because the timetable is
 * kept as text in timetableJson. The no-arg constructor leaves every field at its default.
 */
package ru.welnonix.data.room_db.entity.bk_menu

import androidx.room.Entity
import androidx.room.Index
import com.google.gson.Gson
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantTimetableModel

@Entity(tableName = "dish_category", indices = [Index("id")])
class DishCategoryEntity() {
    @JvmField
    var id: Long = 0
    @JvmField
    var parentId: Long? = null
    @JvmField
    var title: String? = null
    @JvmField
    var subtitle: String? = null
    @JvmField
    var color: String? = null
    @JvmField
    var clickable: Boolean = false
    @JvmField
    var place = 0
    @JvmField
    var mandatory: Boolean = false
    @JvmField
    var showAll: Boolean = false
    @JvmField
    var imageUrl: String? = null
    @JvmField
    var timetableJson: String? = null

    /**
     * A null model stays null instead of becoming the JSON text "null". A new Gson instance is
     * built on each call.
     */
    private fun toTimetableJson(timetableModel: RestaurantTimetableModel?): String? =
        if (timetableModel != null) Gson().toJson(timetableModel) else null


    /**
     * Several parameter names differ from the fields they fill: categoryTitle goes to title,
     * categoryColor to color, categoryImageUrl to imageUrl and isMandatory to mandatory.
     */
    constructor(
        id: Long,
        parentId: Long?,
        categoryTitle: String?,
        categoryColor: String?,
        categoryImageUrl: String?,
        clickable: Boolean,
        place: Int,
        isMandatory: Boolean,
        showAll: Boolean,
        timetable: RestaurantTimetableModel?
    ) : this() {
        this.id = id
        this.parentId = parentId
        title = categoryTitle
        color = categoryColor
        this.clickable = clickable
        this.place = place
        mandatory = isMandatory
        this.showAll = showAll
        imageUrl = categoryImageUrl
        timetableJson = toTimetableJson(timetable)
    }

    companion object
}
