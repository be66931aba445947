/*
 * Gson body that carries only a user id and a dish code, with no order or payment data.
 */
package ru.welnonix.data.network.model.cart.abandoned

import com.google.gson.annotations.SerializedName

data class JsonProductViewEvent(
    /** Идентификатор пользователя */
    @SerializedName("user_id") val userId: Int,
    /** Код продукта */
    @SerializedName("dish_code") val dishCode: String
)
