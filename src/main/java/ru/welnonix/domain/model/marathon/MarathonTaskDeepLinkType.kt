/*
 * Deep link categories keyed by integer code, with COMMON as the fallback.
 */
package ru.welnonix.domain.model.marathon

enum class MarathonTaskDeepLinkType(val intValue: Int) {

    DELIVERY(0),
    RESTAURANT(1),
    COMMON(-1);

    companion object {
        /**
         * Null or unknown codes give COMMON; getByInt(1) gives RESTAURANT, getByInt(7) gives
         * COMMON.
         */
        fun getByInt(intValue: Int?): MarathonTaskDeepLinkType {
            return entries.firstOrNull { intValue != null && it.intValue == intValue } ?: COMMON
        }
    }
}
