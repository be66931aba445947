/*
 * Maps welcome offer kinds to string type codes; UNKNOWN has no code.
 */
package ru.welnonix.domain.model.offers

enum class WelcomeOfferType(
    val type: String?
) {
    FIRST("first_offer"),
    SECOND("second_offer"),
    THIRD("third_offer"),
    FOR_CROWNS("offer_for_crowns"),
    UNKNOWN(null);

    companion object {
        /**
         * Linear search by code, so "second_offer" gives SECOND; null matches UNKNOWN's null code,
         * and any unmatched string also falls back to UNKNOWN.
         */
        fun getByType(type: String?) = entries.find { it.type == type } ?: UNKNOWN
    }
}
