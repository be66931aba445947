/*
 * Options for an offers update: two cache flags plus optional restaurant and address ids,
 * defaulting to false or null.
 */
package ru.welnonix.domain.model.offers

data class OffersUpdateRequest(
    val useCachedWelcomeOffers: Boolean = false,
    val useCachedCrowns: Boolean = false,
    val selectedRestaurantId: Long? = null,
    val selectedAddressId: Long? = null,
)
