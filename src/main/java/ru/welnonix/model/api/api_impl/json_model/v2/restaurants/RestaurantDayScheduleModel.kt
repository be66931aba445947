/*
 * Holds one day's opening hours as Gson maps them from JSON: an active flag, an all-day flag,
 * "HH:mm" start and end strings and a tech-work break.
 */
package ru.welnonix.model.api.api_impl.json_model.v2.restaurants

import com.google.gson.annotations.SerializedName

class RestaurantDayScheduleModel (

    @SerializedName("isActive")
    var isActive : Boolean = false,
    @SerializedName("isAllTime")
    var isAllTime : Boolean = false,
    @SerializedName("timeFrom")
    var timeFrom : String,
    @SerializedName("timeTill")
    var timeTill : String,
    @SerializedName("techWork")
    var techWork : RestaurantTechWorkScheduleModel
)
