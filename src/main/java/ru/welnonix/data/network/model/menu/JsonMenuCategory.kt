package ru.welnonix.data.network.model.menu

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import ru.welnonix.data.network.model.restaurants.RestaurantTimetableModel

class JsonMenuCategory {

    @SerializedName("category_id")
    var id: Long? = null

    @SerializedName("timetable")
    var timetable: RestaurantTimetableModel? = null

    /**
     * A null timetable serializes to the string "null", not an empty string.
     */
    fun makeTimetableJson(): String {
        return Gson().toJson(timetable)
    }
}
