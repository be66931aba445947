package app.di2;

import payment.SetCardLastPayedDateUseCase;
import user.GetCachedUserDataUseCase;
import repository.PaymentCardRepository;

public abstract class LoyaltyProvider implements u3.b_2 {
    /**
     * Builds SetCardLastPayedDateUseCase; ComboProvider takes a value of this type as input.
     */
    public static SetCardLastPayedDateUseCase provideLoyalty(PaymentModule2 paymentModule, PaymentCardRepository paymentCardRepository, GetCachedUserDataUseCase getCachedUserDataUseCase) {
        return (SetCardLastPayedDateUseCase) u3.e_2.d(paymentModule.provideSetCardLastPayedDateUseCase(paymentCardRepository, getCachedUserDataUseCase));
    }
}
