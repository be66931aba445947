/*
 * Adapts GetCrownPriceInCartUseCase into GetCrownPriceInCartUseCase2 through LoyaltyModule's
 * provideCrownPriceInCartUseCase.
 */
package app.di2;

import ru.welnonix.domain.use_case.loyalty.impl.GetCrownPriceInCartUseCase;
import app.loyalty.GetCrownPriceInCartUseCase2;

public abstract class CrownPriceInCartProvider implements dagger.internal.Factory {

    public static GetCrownPriceInCartUseCase2 provideCrownPriceInCart(LoyaltyModule module, GetCrownPriceInCartUseCase p1) {
        // A null return throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCrownPriceInCartUseCase(p1));
    }
}
