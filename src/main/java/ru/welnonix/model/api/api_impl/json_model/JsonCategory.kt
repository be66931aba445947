/*
 * Gson model of a category that nests child categories of the same type, forming a tree whose
 * nodes may also hold dishes, colour, image and timetable.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantTimetableModel

/**
 * Класс помощи для Json сериализации
 */
class JsonCategory {

    /**
     * Stays null when the JSON omits it, since Gson keeps the field initializer.
     */
    @SerializedName("categories")
    var categories: List<JsonCategory>? = null

    @SerializedName("color")
    var color: String? = null

    @SerializedName("dishes")
    var dishes: List<JsonDish>? = null

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("required")
    var required: Int? = null

    @SerializedName("timetable")
    var timetable: RestaurantTimetableModel? = null
}
