/*
 * Adapts a GetCachedCrownBalanceWithCartUseCase into the GetCrownBalanceWithCartUseCase2 type
 * through LoyaltyModule's provideCachedCrownBalanceUseCase.
 */
package app.di2;

import ru.welnonix.domain.use_case.loyalty.impl.GetCachedCrownBalanceWithCartUseCase;
import app.loyalty.GetCrownBalanceWithCartUseCase2;

public abstract class CachedCrownBalanceProvider implements dagger.internal.Factory {

    public static GetCrownBalanceWithCartUseCase2 provideCachedCrownBalance(LoyaltyModule module, GetCachedCrownBalanceWithCartUseCase p1) {
        // A null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCachedCrownBalanceUseCase(p1));
    }
}
