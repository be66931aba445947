package app.di2;

import app.loyalty.impl.LoyaltyOfferUseCase;
import app.loyalty.LoadCrownBalanceUseCase;

public abstract class CrownRulesProvider implements u3.b_2 {

    /**
     * Binds LoyaltyOfferUseCase as LoadCrownBalanceUseCase via bindLoyaltyOfferUseCase.
     */
    public static LoadCrownBalanceUseCase provideCrownRules(LoyaltyModule module, LoyaltyOfferUseCase p1) {
        return u3.e_2.d(module.bindLoyaltyOfferUseCase(p1));
    }
}
