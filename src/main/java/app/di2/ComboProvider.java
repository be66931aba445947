/*
 * Supplies a SelectedCardLastPayedDateUseCase that PaymentModule2 builds from a
 * PaymentMethodProvider and a SetCardLastPayedDateUseCase, the type LoyaltyProvider produces.
 */
package app.di2;

import app.cart.domain.PaymentMethodProvider;
import app.payment.api.SelectedCardLastPayedDateUseCase;
import app.payment.api.SetCardLastPayedDateUseCase;

public abstract class ComboProvider implements dagger.internal.Factory {
    public static SelectedCardLastPayedDateUseCase provideCombo(PaymentModule2 paymentModule, PaymentMethodProvider paymentMethodProvider, SetCardLastPayedDateUseCase setCardLastPayedDateUseCase) {
        // The arguments follow the module method's order, and a null return throws
        // NullPointerException.
        return (SelectedCardLastPayedDateUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(paymentModule.provideSelectedCardLastPayedDateUseCase(paymentMethodProvider, setCardLastPayedDateUseCase));
    }
}
