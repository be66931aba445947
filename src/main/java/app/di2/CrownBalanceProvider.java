/*
 * Builds GetKingClubBalanceUseCase from the loyalty bonus repository, the auth token use case and
 * the cart-aware crown balance use case, through LoyaltyModule.
 */
package app.di2;

import repository.LoyaltyBonusRepository;
import auth.GetAuthTokenUseCase;
import app.loyalty.GetCrownBalanceWithCartUseCase2;
import app.loyalty.GetKingClubBalanceUseCase;

public abstract class CrownBalanceProvider implements dagger.internal.Factory {

    public static GetKingClubBalanceUseCase provideCrownBalance(LoyaltyModule module, LoyaltyBonusRepository p1, GetAuthTokenUseCase p2, GetCrownBalanceWithCartUseCase2 p3) {
        // Arguments pass in declared order; a null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCrownBalanceWithCartUseCase(p1, p2, p3));
    }
}
