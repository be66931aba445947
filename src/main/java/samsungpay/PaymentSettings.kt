/*
 * Exposes payment availability and the enabled flag as properties that read from and write to the
 * repository on every access and keep no state of their own.
 */
package samsungpay

import repository.PaymentRepository

class PaymentSettings(private val paymentRepository: PaymentRepository) {
    val isPaymentAvailable: Boolean
        get() = paymentRepository.isPaymentAvailable()

    var isPaymentEnabled: Boolean
        get() = paymentRepository.isPaymentEnabled()
        set(value) {
            paymentRepository.setPaymentEnabled(value)
        }

    companion object {
        private val TAG: String = PaymentSettings::class.java.simpleName
    }
}
