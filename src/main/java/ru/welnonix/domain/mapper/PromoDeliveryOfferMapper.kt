/*
 * Maps a promo delivery offers response to domain offers, one to one and in order. Each offer's
 * image name is formatted by ImageNameFormatter and its expiry string is parsed into a Joda
 * DateTime.
 */
package ru.welnonix.domain.mapper

import images.ImageNameFormatter
import org.joda.time.DateTime
import ru.welnonix.data.network.model.order.PromoDeliveryOfferObject
import ru.welnonix.data.network.model.order.PromoDeliveryOffersResponse
import ru.welnonix.domain.model.order.PromoDeliveryOffer
import ru.welnonix.domain.model.order.PromoDeliveryOffers

fun PromoDeliveryOffersResponse.toDomain() = PromoDeliveryOffers(this.promoDeliveryOffers.toDomain())

private fun List<PromoDeliveryOfferObject>.toDomain() = this.map { it.toDomain() }

/**
 * A null or empty expiredAt becomes null. Any other string goes to the DateTime constructor, which
 * throws IllegalArgumentException if it cannot parse it.
 */
private fun PromoDeliveryOfferObject.toDomain() =
    PromoDeliveryOffer(
        id = this.id,
        code = this.code,
        imageUrl = ImageNameFormatter.format(this.image.name),
        name = this.name,
        price = this.price,
        expiredAt = this.expiredAt?.takeIf { it.isNotEmpty() }?.let { DateTime(it) },
    )
