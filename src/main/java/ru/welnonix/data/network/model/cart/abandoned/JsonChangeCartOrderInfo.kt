/*
 * Order section that JsonChangeCompositionCartRequest nests under its order key; axaptaId is
 * nullable, so the restaurant may be left unset.
 */
package ru.welnonix.data.network.model.cart.abandoned

import com.google.gson.annotations.SerializedName

data class JsonChangeCartOrderInfo(
    /** Тип заказа */
    @SerializedName("type") val orderType: String,
    /** Идентификатор ресторана */
    @SerializedName("axapta") val axaptaId: String?,
    /** Товары заказа */
    @SerializedName("products") val products: List<JsonDishes>
)
