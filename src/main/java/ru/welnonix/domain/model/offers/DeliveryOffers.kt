/*
 * Wraps a list of delivery offers, and EMPTY holds an empty list.
 */
package ru.welnonix.domain.model.offers

data class DeliveryOffers(
    val items: List<DeliveryOffer> = emptyList()
) {
    companion object {
        val EMPTY: DeliveryOffers = DeliveryOffers()
    }
}
