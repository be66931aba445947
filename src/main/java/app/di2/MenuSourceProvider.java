package app.di2;

import app.loyalty.GetCachedCrownBalanceUseCase;
import app.loyalty.impl.LoyaltyUseCase;

public abstract class MenuSourceProvider implements u3.b_2 {

    /**
     * Binds LoyaltyUseCase through bindLoyaltyUseCase, exposed as GetCachedCrownBalanceUseCase.
     */
    public static GetCachedCrownBalanceUseCase provideMenuSource(LoyaltyModule module, LoyaltyUseCase p1) {
        return u3.e_2.d(module.bindLoyaltyUseCase(p1));
    }
}
