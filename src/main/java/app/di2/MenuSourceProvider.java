/*
 * Exposes LoyaltyUseCase as GetCachedCrownBalanceUseCase through bindLoyaltyUseCase.
 */
package app.di2;

import loyalty.GetCachedCrownBalanceUseCase;
import app.loyalty.impl.LoyaltyUseCase;

public abstract class MenuSourceProvider implements dagger.internal.Factory {

    public static GetCachedCrownBalanceUseCase provideMenuSource(LoyaltyModule module, LoyaltyUseCase p1) {
        // Null from the module raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.bindLoyaltyUseCase(p1));
    }
}
