/*
 * Maps raw group strings to either the control group or the test group.
 */
package ru.welnonix.domain.model.ab

enum class ABTestingGroup(
    val value: String
) {

    A_CONTROL_GROUP("a"),

    B_TEST_GROUP("b");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "B" matches nothing and falls back to
         * A_CONTROL_GROUP.
         */
        fun getByValue(value: String): ABTestingGroup {
            return values().find { it.value == value } ?: A_CONTROL_GROUP
        }
    }
}
