/*
 * Participation flags whose defaults mean not joined yet with both banners shown, which EMPTY
 * holds.
 */
package ru.welnonix.domain.model.marathon

data class MarathonParticipationInfo(
    val isParticipated: Boolean = false,
    val isMenuBannerEnabled: Boolean = true,
    val isLoyaltyBannerEnabled: Boolean = true
) {
    companion object {
        val EMPTY = MarathonParticipationInfo()
    }
}
