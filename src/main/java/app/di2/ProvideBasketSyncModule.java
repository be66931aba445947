/*
 * Produces IsSbpAvailableUseCase from SbpModule.provideSbpPaymentMethodUseCase, given the bank
 * list use case and a PaymentMethodSingleResolver.
 */
package app.di2;

import app.sbp.GetSbpBanksUseCase;
import usecase.IsSbpAvailableUseCase;
import app.cart.domain.PaymentMethodSingleResolver;

public abstract class ProvideBasketSyncModule implements dagger.internal.Factory {
    public static IsSbpAvailableUseCase provideBasketSync(SbpModule sbpModule, GetSbpBanksUseCase getSbpBanksUseCase, PaymentMethodSingleResolver paymentMethodSingleResolver) {
        // Both dependencies go through unchanged. Only the module's return value is null-checked.
        return (IsSbpAvailableUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(sbpModule.provideSbpPaymentMethodUseCase(getSbpBanksUseCase, paymentMethodSingleResolver));
    }
}
