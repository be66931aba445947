/*
 * Exposes LoyaltyRewardUseCase as IsLoyaltyAvailableUseCase through bindLoyaltyRewardUseCase.
 */
package app.di2;

import app.loyalty.impl.LoyaltyRewardUseCase;
import app.loyalty.IsLoyaltyAvailableUseCase;

public abstract class CrownHistoryProvider implements dagger.internal.Factory {

    public static IsLoyaltyAvailableUseCase provideCrownHistory(LoyaltyModule module, LoyaltyRewardUseCase p1) {
        // A null value from the module raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.bindLoyaltyRewardUseCase(p1));
    }
}
