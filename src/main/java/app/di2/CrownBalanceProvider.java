package app.di2;

import app.repository.LoyaltyBonusRepository;
import app.authorization.GetAuthTokenUseCase;
import app.loyalty.GetCrownBalanceWithCartUseCase2;
import app.loyalty.GetKingClubBalanceUseCase;

public abstract class CrownBalanceProvider implements u3.b_2 {

    /**
     * The bonus repository, auth token and crown-balance-with-cart use cases go in order to
     * provideCrownBalanceWithCartUseCase.
     */
    public static GetKingClubBalanceUseCase provideCrownBalance(LoyaltyModule module, LoyaltyBonusRepository p1, GetAuthTokenUseCase p2, GetCrownBalanceWithCartUseCase2 p3) {
        return u3.e_2.d(module.provideCrownBalanceWithCartUseCase(p1, p2, p3));
    }
}
