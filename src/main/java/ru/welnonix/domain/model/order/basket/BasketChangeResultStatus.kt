/*
 * Basket change outcomes; isBreakRules is true only for the two limit-rule violations.
 */
package ru.welnonix.domain.model.order.basket

enum class BasketChangeResultStatus(val isBreakRules: Boolean) {
    NONE(false),
    OK(false),
    MERGE(false),
    RULE_MAX_COUNT_EXCEEDED(true),
    RULE_MAX_PRICE_EXCEEDED(true),
    REMOVED(false);

    companion object {
        /**
         * Only OK and MERGE count as changed; NONE and REMOVED return false.
         */
        fun isChanged(status: BasketChangeResultStatus): Boolean {
            return status == OK || status == MERGE
        }
    }
}
