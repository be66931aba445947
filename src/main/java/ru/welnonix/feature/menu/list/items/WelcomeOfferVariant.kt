/*
 * Two stateless offer rows that distinguish the first and second welcome offer.
 */
package ru.welnonix.feature.menu.list.items

sealed class WelcomeOfferVariant : OfferState() {

    data object FirstWelcomeOffer : WelcomeOfferVariant()

    data object SecondWelcomeOffer : WelcomeOfferVariant()
}
