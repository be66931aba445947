/*
 * Maps each feedback parameter type to its wire string.
 */
package ru.welnonix.domain.model.guest_happiness

enum class FeedbackParameterType(val value: String) {
    INTEGER("integer"),
    STRING("string"),
    BOOLEAN("boolean"),
    RADIO("radio"),
    UNKNOWN("");

    companion object {
        /**
         * The match is case-sensitive, so any unmatched string, such as "Integer", yields UNKNOWN.
         */
        fun getByValue(value: String) = entries.find { it.value == value } ?: UNKNOWN
    }
}
