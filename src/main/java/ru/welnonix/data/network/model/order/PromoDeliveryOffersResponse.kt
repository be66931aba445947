/*
 * Wraps the list of promo delivery offers found under the JSON key promo_delivery.
 */
package ru.welnonix.data.network.model.order

import com.google.gson.annotations.SerializedName

data class PromoDeliveryOffersResponse(
    @SerializedName("promo_delivery")
    val promoDeliveryOffers: List<PromoDeliveryOfferObject>
)
