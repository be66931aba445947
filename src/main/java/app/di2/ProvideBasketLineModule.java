/*
 * Produces LoadSbpBanksUseCase by handing the SbpBankListLoader to
 * SbpModule.provideSbpBankSelectionUseCase. A null result is rejected with a NullPointerException.
 */
package app.di2;

import usecase.LoadSbpBanksUseCase;
import app.analytics.SbpBankListLoader;

public abstract class ProvideBasketLineModule implements dagger.internal.Factory {
    public static LoadSbpBanksUseCase provideBasketLine(SbpModule sbpModule, SbpBankListLoader sbpBankListLoader) {
        return (LoadSbpBanksUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(sbpModule.provideSbpBankSelectionUseCase(sbpBankListLoader));
    }
}
