/*
 * Cart change outcomes; only the two RULE_ entries flag a rule break.
 */
package ru.welnonix.domain.model.order.cart

enum class CartChangeResultStatus(val isBreakRules: Boolean) {
    NONE(false),
    OK(false),
    MERGE(false),
    RULE_MAX_COUNT_EXCEEDED(true),
    RULE_MAX_PRICE_EXCEEDED(true),
    REMOVED(false);

    companion object {
        /**
         * True only for OK and MERGE; NONE, REMOVED and rule breaches return false.
         */
        fun isChanged(status: CartChangeResultStatus): Boolean {
            return status == OK || status == MERGE
        }
    }
}
