/*
 * One product line inside JsonChangeCartOrderInfo.products, pairing a dish code and quantity with
 * the card chosen for payment.
 */
package ru.welnonix.data.network.model.cart.abandoned

import com.google.gson.annotations.SerializedName

data class JsonDishes(
    /** Код товара */
    @SerializedName("dish_code") val code: String,
    /** Количество */
    @SerializedName("quantity") val quantity: Int,
    /** Оплата */
    @SerializedName("payment") val payment: ChangeBasketPaymentTypeCard
)
