/*
 * Holds two welcome offers and a flag, defaulting to empty offers and false; EMPTY is the
 * all-default instance.
 */
package ru.welnonix.domain.model.offers

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class WelcomeOffers(
    val first: WelcomeOffer = WelcomeOffer.EMPTY,
    val second: WelcomeOffer = WelcomeOffer.EMPTY,
    val isOfferForCrownsAvailable: Boolean = false,
) {
    companion object {
        val EMPTY = WelcomeOffers()
    }
}
