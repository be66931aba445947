/*
 * Derives a GetAcquiringTypeUseCase from ConfigurationRepository2 through PaymentModule2, and
 * BasketSummaryProvider needs it to build RegisterCardUseCase.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.payment.api.GetAcquiringTypeUseCase;
import repository.ConfigurationRepository2;

public abstract class CartStateProvider implements InstanceProvider {
    public static GetAcquiringTypeUseCase provide(PaymentModule2 module, ConfigurationRepository2 repository) {
        // A null module throws NullPointerException here.
        return (GetAcquiringTypeUseCase) Preconditions.checkProvidesResult(module.provideGetAcquiringTypeUseCase(repository));
    }
}
