package ru.welnonix.feature.menu.list.items

import ru.welnonix.domain.model.offers.WelcomeOffer

/**
 * Success always holds a non-null offer, unlike CrownsDishOfferState.Success.
 */
sealed class WelcomeOfferState : OfferState() {

    data object Loading : WelcomeOfferState()

    data class Success(
        val offer: WelcomeOffer,
    ) : WelcomeOfferState()
}
