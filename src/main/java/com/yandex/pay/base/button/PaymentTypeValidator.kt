package com.yandex.pay.base.button

import com.yandex.pay.PaymentData
import com.yandex.pay.PaymentMethodType

class PaymentTypeValidator {
    /**
     * Cart flow orders are not splittable;
     * every selected payment method must be available.
     */
    fun validate(
        availablePaymentMethods: List<PaymentMethodType>,
        selectedPaymentMethods: List<PaymentMethodType>,
        paymentData: PaymentData,
    ): Boolean = when {
        paymentData is PaymentData.CartFlowData &&
            selectedPaymentMethods.contains(PaymentMethodType.SPLIT) -> false

        // Fails when any selected method is missing from the available ones. The set conversion
        // ignores duplicates, and an empty selection passes.
        selectedPaymentMethods.toSet().minus(availablePaymentMethods.toSet()).isNotEmpty() -> false

        else -> true
    }
}
