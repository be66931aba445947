/*
 * Common contract for payment methods, where each implementation returns its own string-based Id.
 */
package com.yandex.pay.base.core.models.cards

sealed interface UserPaymentMethod {

    @JvmInline
    value class Id(
        val value: String
    )

    fun extractUserPaymentMethodId(): Id
}
