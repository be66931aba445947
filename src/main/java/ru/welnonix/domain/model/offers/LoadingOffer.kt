/*
 * Loading states for each offer kind, each one a singleton nested Offer subtype.
 */
package ru.welnonix.domain.model.offers

sealed class LoadingOffer : Offer() {
    data object CrownsDish : LoadingOffer()
    data object WelcomeOffer : LoadingOffer()
}
