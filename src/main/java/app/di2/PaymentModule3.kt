/*
 * Binds SberPayInstalledCheck to a PaymentAvailabilityProvider over the PaymentRepository; the
 * binding is unscoped, so each injection builds a new provider.
 */
package app.di2

import payment.SberPayInstalledCheck
import payment.availability.PaymentAvailabilityProvider
import repository.PaymentRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class PaymentModule3 {
    @Provides
    fun providePaymentUseCase(
        paymentRepository: PaymentRepository,
    ): SberPayInstalledCheck {
        return PaymentAvailabilityProvider(paymentRepository = paymentRepository)
    }
}
