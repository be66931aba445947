package ru.welnonix.domain.model.profile

/**
 * Offer kinds keyed by their raw server string; toType maps any unmatched string, including empty,
 * to NONE.
 */
enum class OfferType(val raw: String) {
    DELIVERY_FIRST_OFFER("delivery_first_order"),
    NONE("");

    companion object {
        fun toType(raw: String) = values().firstOrNull { it.raw == raw } ?: NONE
    }
}
