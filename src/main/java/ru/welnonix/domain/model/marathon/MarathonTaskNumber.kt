/*
 * Enumerates marathon tasks by their number.
 */
package ru.welnonix.domain.model.marathon

enum class MarathonTaskNumber(val number: Int) {
    FIRST(1),
    SECOND(2),
    THIRD(3),
    FOURTH(4),
    FIFTH(5),
    UNKNOWN(-1),
    ;

    companion object {
        /**
         * Null or unmatched numbers, such as 0 or 6, fall back to UNKNOWN.
         */
        fun getByNumber(number: Int?) = MarathonTaskNumber.entries.find { number != null && it.number == number } ?: UNKNOWN
    }
}
