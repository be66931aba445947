package app.di2;

import app.sbp.GetSelectedSbpBankUseCase;
import app.repository.SbpRepository;

public abstract class ProvideBasketCountModule implements u3.b_2 {
    /**
     * The selected bank use case comes from provideSbpStatusUseCase over the SBP repository.
     */
    public static GetSelectedSbpBankUseCase provideBasketCount(SbpModule sbpModule, SbpRepository sbpRepository) {
        return (GetSelectedSbpBankUseCase) u3.e_2.d(sbpModule.provideSbpStatusUseCase(sbpRepository));
    }
}
