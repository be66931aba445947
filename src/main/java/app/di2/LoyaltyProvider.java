/*
 * Supplies a SetCardLastPayedDateUseCase that PaymentModule2 builds from the PaymentCardRepository
 * and GetCachedUserDataUseCase. ComboProvider takes this type as an input.
 */
package app.di2;

import app.payment.api.SetCardLastPayedDateUseCase;
import profileusecases.GetCachedUserDataUseCase;
import repository.PaymentCardRepository;

public abstract class LoyaltyProvider implements dagger.internal.Factory {
    public static SetCardLastPayedDateUseCase provideLoyalty(PaymentModule2 paymentModule, PaymentCardRepository paymentCardRepository, GetCachedUserDataUseCase getCachedUserDataUseCase) {
        // The repository goes first and the cached user data second, and null throws
        // NullPointerException.
        return (SetCardLastPayedDateUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(paymentModule.provideSetCardLastPayedDateUseCase(paymentCardRepository, getCachedUserDataUseCase));
    }
}
