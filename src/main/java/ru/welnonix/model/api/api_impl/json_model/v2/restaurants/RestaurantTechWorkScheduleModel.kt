/*
 * Holds the "from" and "till" strings of one schedule entry, both nullable, as read by Gson.
 */
package ru.welnonix.model.api.api_impl.json_model.v2.restaurants

import com.google.gson.annotations.SerializedName

class RestaurantTechWorkScheduleModel {
    @SerializedName("from")
    var from: String? = null

    @SerializedName("till")
    var till: String? = null
}
