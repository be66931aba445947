/*
 * Wraps a list of promo delivery offers in one value.
 */
package ru.welnonix.domain.model.order

data class PromoDeliveryOffers(val promoDeliveryOffers: List<PromoDeliveryOffer>)
