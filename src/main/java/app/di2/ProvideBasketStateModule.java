package app.di2;

import app.sbp.GetSbpBanksUseCase;
import app.repository.SbpRepository;

public abstract class ProvideBasketStateModule implements u3.b_2 {
    /**
     * The bank list use case is built from the SBP repository alone.
     */
    public static GetSbpBanksUseCase provideBasketState(SbpModule sbpModule, SbpRepository sbpRepository) {
        return (GetSbpBanksUseCase) u3.e_2.d(sbpModule.provideGetSbpBanksUseCase(sbpRepository));
    }
}
