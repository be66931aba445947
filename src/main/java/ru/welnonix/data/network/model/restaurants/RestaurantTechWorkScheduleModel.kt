/*
 * Optional from/till string pair nested in a schedule entry; each stays null when absent.
 */
package ru.welnonix.data.network.model.restaurants

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RestaurantTechWorkScheduleModel(
    @SerializedName("from") var from: String? = null,
    @SerializedName("till") var till: String? = null,
): Serializable
