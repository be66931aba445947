/*
 * Exposes LoyaltyOfferUseCase as LoadCrownBalanceUseCase through bindLoyaltyOfferUseCase.
 */
package app.di2;

import app.loyalty.impl.LoyaltyOfferUseCase;
import app.loyalty.LoadCrownBalanceUseCase;

public abstract class CrownRulesProvider implements dagger.internal.Factory {

    public static LoadCrownBalanceUseCase provideCrownRules(LoyaltyModule module, LoyaltyOfferUseCase p1) {
        // A null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.bindLoyaltyOfferUseCase(p1));
    }
}
