package ru.welnonix.data.network.model.cart.abandoned

import com.google.gson.annotations.SerializedName

/**
 * Sent as the payment object of each JsonDishes entry; card is a Long id.
 */
data class ChangeBasketPaymentTypeCard(
    /** Идентификатор карты, которой будет осуществляться оплата */
    @SerializedName("card") val card: Long
)
