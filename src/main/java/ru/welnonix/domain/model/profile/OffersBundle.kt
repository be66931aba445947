package ru.welnonix.domain.model.profile

/**
 * Pairs the two welcome offers with the list of delivery offers.
 */
data class OffersBundle(
    val welcomeOffers: WelcomeOffers,
    val deliveryOffers: List<DeliveryOffer>
)
