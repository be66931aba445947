/*
 * Request body pairing an optional address id with a dish list, which defaults to empty.
 */
package ru.welnonix.data.network.model.delivery_grades

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.order.OrderDishJson

class DeliveryGradesRequest(
    @SerializedName("address_id") val addressId: Long? = null,
    @SerializedName("dishes") var dishes: List<OrderDishJson> = emptyList()
)
