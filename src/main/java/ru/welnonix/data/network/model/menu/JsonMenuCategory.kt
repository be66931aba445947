/*
 * Gson DTO for a menu category id and timetable, which makeTimetableJson turns back into JSON
 * text.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantTimetableModel

class JsonMenuCategory {

    @SerializedName("category_id")
    var id: Long? = null

    @SerializedName("timetable")
    var timetable: RestaurantTimetableModel? = null

    /**
     * Builds a new Gson on each call; a null timetable gives "null".
     */
    fun makeTimetableJson(): String {
        return Gson().toJson(timetable)
    }
}
