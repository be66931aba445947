/*
 * Declares the shared selection states and a string id accessor for implementing types.
 */
package com.yandex.pay.core.widgets.payments.contracts

internal interface UserPaymentMethodInfo {

    enum class Selection {
        SELECTED,
        UNSELECTED,
        LOCKED,
    }

    fun extractId(): String
}
