/*
 * Produces GetSelectedSbpBankUseCase by passing the SbpRepository to
 * SbpModule.provideSbpStatusUseCase. A null result throws NullPointerException instead of being
 * injected.
 */
package app.di2;

import usecase.GetSelectedSbpBankUseCase;
import repository.SbpRepository;

public abstract class ProvideBasketCountModule implements dagger.internal.Factory {
    public static GetSelectedSbpBankUseCase provideBasketCount(SbpModule sbpModule, SbpRepository sbpRepository) {
        return (GetSelectedSbpBankUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(sbpModule.provideSbpStatusUseCase(sbpRepository));
    }
}
