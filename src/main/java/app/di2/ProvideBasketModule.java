/*
 * Produces FilteredSbpBanksUseCase, which SbpModule returns when given the SbpRepository and an
 * IsSbpBankAppInstalledUseCase check.
 */
package app.di2;

import app.sbp.FilteredSbpBanksUseCase;
import usecase.IsSbpBankAppInstalledUseCase;
import repository.SbpRepository;

public abstract class ProvideBasketModule implements dagger.internal.Factory {
    public static FilteredSbpBanksUseCase provideBasket(SbpModule sbpModule, SbpRepository sbpRepository, IsSbpBankAppInstalledUseCase isSbpBankAppInstalledUseCase) {
        // Both arguments keep their received order. A null from the module throws
        // NullPointerException before the cast.
        return (FilteredSbpBanksUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(sbpModule.provideFilteredSbpBanksUseCase(sbpRepository, isSbpBankAppInstalledUseCase));
    }
}
