package ru.welnonix.domain.model.profile

/**
 * State of one welcome offer; both flags default to false when omitted.
 */
data class WelcomeOffer(
    val isActive: Boolean = false,
    val isAvailable: Boolean = false
)
