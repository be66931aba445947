package ru.welnonix.data.network.model.menu.catalog_v1

import com.google.gson.annotations.SerializedName
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantTimetableModel

/**
 * A category of the v1 catalog with its subcategories and the ids of its dishes. Gson leaves a
 * missing key null, except showAll, which stays false.
 */
class JsonCategoryV1 {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("image")
    var categoryImage: String? = null

    @SerializedName("show_all")
    var showAll: Boolean = false

    @SerializedName("timetable")
    var timetable: RestaurantTimetableModel? = null

    @SerializedName("categories")
    var categories: List<JsonCategoryV1>? = null

    @SerializedName("dishes")
    var dishes: List<Long>? = null
}
