package app.di2;

import app.cart.domain.PaymentMethodProvider;
import payment.SelectedCardLastPayedDateUseCase;
import payment.SetCardLastPayedDateUseCase;

public abstract class ComboProvider implements u3.b_2 {
    /**
     * Needs the SetCardLastPayedDateUseCase that LoyaltyProvider builds, plus the payment method
     * provider.
     */
    public static SelectedCardLastPayedDateUseCase provideCombo(PaymentModule2 paymentModule, PaymentMethodProvider paymentMethodProvider, SetCardLastPayedDateUseCase setCardLastPayedDateUseCase) {
        return (SelectedCardLastPayedDateUseCase) u3.e_2.d(paymentModule.provideSelectedCardLastPayedDateUseCase(paymentMethodProvider, setCardLastPayedDateUseCase));
    }
}
