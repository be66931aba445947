/*
 * Holds the first and second welcome offers, both defaulting to inactive. The helpers report an
 * offer as accessible only when it is both active and available.
 */
package ru.welnonix.domain.model.profile

data class WelcomeOffers(
    val first: WelcomeOffer = WelcomeOffer(),
    val second: WelcomeOffer = WelcomeOffer()
)

fun WelcomeOffers.isFirstAccessible() =
    first.isActive && first.isAvailable

fun WelcomeOffers.isSecondAccessible() =
    second.isActive && second.isAvailable
