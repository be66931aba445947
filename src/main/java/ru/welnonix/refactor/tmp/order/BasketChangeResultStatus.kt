/*
 * Outcomes of a basket change, each marked by whether it broke a basket rule.
 */
package ru.welnonix.refactor.tmp.order

enum class BasketChangeResultStatus(val isBreakRules: Boolean) {
    NONE(false),
    OK(false),
    MERGE(false),
    RULE_MAX_COUNT_EXCEEDED(true),
    RULE_MAX_PRICE_EXCEEDED(true),
    REMOVED(false);

    companion object {
        /**
         * REMOVED and NONE count as unsuccessful even though neither breaks a rule.
         */
        fun isSuccessful(status: BasketChangeResultStatus): Boolean {
            return status == OK || status == MERGE
        }
    }
}
