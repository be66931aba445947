/*
 * Deprecated Gson model for a catalog category. Each category can hold child categories of the
 * same type, so together they form a tree, and it also holds its own dishes and a timetable. Every
 * field is nullable.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.annotations.SerializedName

import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantTimetableModel

@Deprecated("Относится к каталогу v3. Используй JsonCategoryV1")
class JsonCategory {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("timetable")
    var timetable: RestaurantTimetableModel? = null

    @SerializedName("color")
    var color: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("id")
    var id: Long? = null

    /**
     * Nesting can go to any depth, and the list can be null at any level, so code that walks it
     * must handle both.
     */
    @SerializedName("categories")
    var categories: MutableList<JsonCategory>? = null

    @SerializedName("dishes")
    var dishes: List<JsonDish>? = null

    @SerializedName("required")
    var required: Int? = null
}
