/*
 * Gson wrapper for the list of delivery promos under the "promo" key.
 */
package ru.welnonix.data.network.model.profile

import com.google.gson.annotations.SerializedName

data class DeliveryOffersResponse(
    @SerializedName("promo")
    val promo: List<PromoObj>
)
