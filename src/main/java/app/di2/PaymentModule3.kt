package app.di2

import payment.SberPayInstalledCheck
import payment.availability.PaymentAvailabilityProvider
import repository.PaymentRepository

class PaymentModule3 {
    /**
     * Returns PaymentAvailabilityProvider typed as SberPayInstalledCheck, built over
     * PaymentRepository.
     */
    fun providePaymentUseCase(
        paymentRepository: PaymentRepository,
    ): SberPayInstalledCheck {
        return PaymentAvailabilityProvider(paymentRepository = paymentRepository)
    }
}
