package com.yandex.pay.button

import com.yandex.pay.PaymentMethodType

/**
 * Payment type validator
 */
internal class PaymentTypeValidator {

    /**
     * check that every one of [selectedPaymentMethods] is among [availablePaymentMethods]
     * if is valid -> true, else -> false
     */
    fun validate(
        availablePaymentMethods: List<PaymentMethodType>,
        selectedPaymentMethods: List<PaymentMethodType>
    ): Boolean {
        // Set difference ignores duplicates and order; an empty selection is always valid.
        // Selected [A, B] with available [A] leaves {B}, so the result is false.
        val wrongPaymentMethods = selectedPaymentMethods.toSet().minus(availablePaymentMethods.toSet())
        return wrongPaymentMethods.isEmpty()
    }
}
