package ru.welnonix.data.network.model.cart.abandoned

import com.google.gson.annotations.SerializedName

/**
 * Cart change request body; user_id is an Int, and order holds the items.
 */
data class JsonChangeCompositionCartRequest(
    /** Идентификатор пользователя */
    @SerializedName("user_id") val userId: Int,
    /** Структура с информацией для заказа */
    @SerializedName("order") val order: JsonChangeCartOrderInfo
)
