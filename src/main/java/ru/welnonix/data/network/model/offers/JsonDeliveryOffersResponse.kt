/*
 * Wraps the "promo" array of a delivery-offers response and converts it into DeliveryOffers by
 * transforming each element in order.
 */
package ru.welnonix.data.network.model.offers

import com.google.gson.annotations.SerializedName

import app.network.util.DomainConvertible

import ru.welnonix.domain.model.offers.DeliveryOffers

data class JsonDeliveryOffersResponse(
    @SerializedName("promo") val deliveryOffers: List<JsonDeliveryOffer>? = null
) : DomainConvertible {
    override fun transform(): DeliveryOffers {
        // A missing promo array yields an empty items list rather than null.
        return DeliveryOffers(
            items = deliveryOffers?.map(JsonDeliveryOffer::transform).orEmpty()
        )
    }
}
