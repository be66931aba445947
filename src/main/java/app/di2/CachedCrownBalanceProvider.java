package app.di2;

import ru.welnonix.domain.use_case.loyalty.impl.GetCachedCrownBalanceWithCartUseCase;
import app.loyalty.GetCrownBalanceWithCartUseCase2;

public abstract class CachedCrownBalanceProvider implements u3.b_2 {

    /**
     * The cached-with-cart implementation is exposed as GetCrownBalanceWithCartUseCase2 via
     * provideCachedCrownBalanceUseCase.
     */
    public static GetCrownBalanceWithCartUseCase2 provideCachedCrownBalance(LoyaltyModule module, GetCachedCrownBalanceWithCartUseCase p1) {
        return u3.e_2.d(module.provideCachedCrownBalanceUseCase(p1));
    }
}
