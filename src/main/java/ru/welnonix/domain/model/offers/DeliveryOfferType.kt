/*
 * Maps raw strings to delivery offer types.
 */
package ru.welnonix.domain.model.offers

enum class DeliveryOfferType(val stringValue: String) {
    DELIVERY_FIRST_OFFER("delivery_first_order"),
    NONE("");

    companion object {
        fun getByStringValue(stringValue: String?): DeliveryOfferType {
            // Null or unknown strings fall back to NONE, and an empty string matches NONE
            // directly.
            return entries.firstOrNull { it.stringValue == stringValue } ?: NONE
        }
    }
}
