/*
 * Produces GetSbpBanksUseCase by passing the SbpRepository to SbpModule.provideGetSbpBanksUseCase,
 * and refuses a null result with a NullPointerException.
 */
package app.di2;

import app.sbp.GetSbpBanksUseCase;
import repository.SbpRepository;

public abstract class ProvideBasketStateModule implements dagger.internal.Factory {
    public static GetSbpBanksUseCase provideBasketState(SbpModule sbpModule, SbpRepository sbpRepository) {
        return (GetSbpBanksUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(sbpModule.provideGetSbpBanksUseCase(sbpRepository));
    }
}
