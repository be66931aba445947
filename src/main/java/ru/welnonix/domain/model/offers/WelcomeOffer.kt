/*
 * Welcome offer model, an Offer subtype, holding its type, availability flags, dish and button.
 */
package ru.welnonix.domain.model.offers

data class WelcomeOffer(
    val type: WelcomeOfferType = WelcomeOfferType.UNKNOWN,
    val isFromCdp: Boolean = false,
    val isAvailable: Boolean = false,
    val dish: WelcomeOfferDish? = null,
    val button: WelcomeOfferBtn? = null,
    val isReadyForUse: Boolean = false
): Offer() {
    companion object {
        /**
         * All defaults: UNKNOWN type, false flags, null dish and button.
         */
        val EMPTY = WelcomeOffer()
    }
}
