package app.di2;

import app.sbp.FilteredSbpBanksUseCase;
import app.sbp.IsSbpBankAppInstalledUseCase;
import app.repository.SbpRepository;

public abstract class ProvideBasketModule implements u3.b_2 {
    /**
     * The filtered bank list use case is built from the SBP repository and the installed bank app
     * check.
     */
    public static FilteredSbpBanksUseCase provideBasket(SbpModule sbpModule, SbpRepository sbpRepository, IsSbpBankAppInstalledUseCase isSbpBankAppInstalledUseCase) {
        return (FilteredSbpBanksUseCase) u3.e_2.d(sbpModule.provideFilteredSbpBanksUseCase(sbpRepository, isSbpBankAppInstalledUseCase));
    }
}
