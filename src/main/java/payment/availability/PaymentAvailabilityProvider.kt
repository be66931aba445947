/*
 * Answers SberPayInstalledCheck with the payment repository's availability flag.
 */
package payment.availability

import io.reactivex.Single
import payment.SberPayInstalledCheck
import repository.PaymentRepository

class PaymentAvailabilityProvider(
    private val paymentRepository: PaymentRepository
) : SberPayInstalledCheck {
    /**
     * The query runs on each subscription, and a thrown exception becomes onError.
     */
    override fun invoke(): Single<Boolean> = Single.fromCallable { queryPaymentAvailability() }

    private fun queryPaymentAvailability(): Boolean = paymentRepository.isPaymentAvailable()
}
