/*
 * Builds a JSON string from a delivery address by copying its city, street, house, coordinates and
 * status into this flat class and serializing it with Gson.
 */
package ru.welnonix.model.analytics.analytics_impl.model

import com.google.gson.Gson
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

data class AddressAnalyticsModel(
    val city: String?,
    val street: String?,
    val house: String?,
    val latitude: Double?,
    val longitude: Double?,
    val status: Int?
) {
    companion object {
        fun mapFromUserDeliveryAddress(address: UserDeliveryAddress): String {
            val gson = Gson()
            val model = AddressAnalyticsModel(
                address.city,
                address.street,
                address.house,
                address.coords?.latitude,
                address.coords?.longitude,
                address.status
            )
            return gson.toJson(model)
        }
    }

}
