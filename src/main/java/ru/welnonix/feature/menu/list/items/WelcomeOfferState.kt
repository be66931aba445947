/*
 * Models the welcome offer row as loading or loaded with a non-null offer.
 */
package ru.welnonix.feature.menu.list.items

import ru.welnonix.domain.model.offers.WelcomeOffer

sealed class WelcomeOfferState : OfferState() {

    data object LoadingWelcomeOfferState : WelcomeOfferState()

    data class SuccessWelcomeOfferState(
        val offer: WelcomeOffer,
    ) : WelcomeOfferState()
}
