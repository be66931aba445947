package app.di2;

import app.loyalty.impl.LoyaltyRewardUseCase;
import app.loyalty.IsLoyaltyAvailableUseCase;

public abstract class CrownHistoryProvider implements u3.b_2 {

    /**
     * Binds LoyaltyRewardUseCase as IsLoyaltyAvailableUseCase via bindLoyaltyRewardUseCase.
     */
    public static IsLoyaltyAvailableUseCase provideCrownHistory(LoyaltyModule module, LoyaltyRewardUseCase p1) {
        return u3.e_2.d(module.bindLoyaltyRewardUseCase(p1));
    }
}
