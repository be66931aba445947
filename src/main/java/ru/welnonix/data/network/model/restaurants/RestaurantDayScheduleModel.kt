/*
 * Schedule entry read by Gson with times kept as unparsed strings; it is Serializable, so its
 * nested techWork type must be too.
 */
package ru.welnonix.data.network.model.restaurants

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RestaurantDayScheduleModel(
    @SerializedName("isActive") val isActive: Boolean = false,
    @SerializedName("isAllTime") val isAllTime: Boolean = false,
    @SerializedName("timeFrom") val timeFrom: String?,
    @SerializedName("timeTill") val timeTill: String?,
    @SerializedName("techWork") val techWork: RestaurantTechWorkScheduleModel?
): Serializable
