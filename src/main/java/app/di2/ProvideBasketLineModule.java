package app.di2;

import app.sbp.LoadSbpBanksUseCase;
import app.analytics.SbpBankListLoader;

public abstract class ProvideBasketLineModule implements u3.b_2 {
    /**
     * The bank loading use case is built by provideSbpBankSelectionUseCase from the list loader.
     */
    public static LoadSbpBanksUseCase provideBasketLine(SbpModule sbpModule, SbpBankListLoader sbpBankListLoader) {
        return (LoadSbpBanksUseCase) u3.e_2.d(sbpModule.provideSbpBankSelectionUseCase(sbpBankListLoader));
    }
}
