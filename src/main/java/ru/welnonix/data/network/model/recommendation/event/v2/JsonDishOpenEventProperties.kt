/*
 * Models a dish-open event for Gson with its origin, type, code and name as required strings, plus
 * the user properties.
 */
package ru.welnonix.data.network.model.recommendation.event.v2

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.recommendation.event.JsonUserProperties

/**
 * The JSON keys come_from and type are read and written through the Kotlin properties source and
 * dishType.
 */
data class JsonDishOpenEventProperties(
    @SerializedName("come_from") val source: String,
    @SerializedName("type") val dishType: String,
    @SerializedName("dish_code") val dishCode: String,
    @SerializedName("dish_name") val dishName: String,
    @SerializedName("user_properties") val userProperties: JsonUserProperties
) : EventProperties
