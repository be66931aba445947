/*
 * Models the crowns dish offer row as loading or loaded; a loaded state may hold no offer.
 */
package ru.welnonix.feature.menu.list.items

import ru.welnonix.domain.model.offers.CrownsDishOffer

sealed class CrownsDishOfferState : OfferState() {

    data object LoadingCrownsDishOfferState : CrownsDishOfferState()

    data class SuccessCrownsDishOfferState(
        val offer: CrownsDishOffer?,
    ) : CrownsDishOfferState()
}
