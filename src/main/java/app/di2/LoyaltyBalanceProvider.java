/*
 * Produces GetCurrentOrderTypeUseCase from CurrentOrderTypeRepository through
 * CurrentOrderTypeModule.
 */
package app.di2;

import repository.CurrentOrderTypeRepository;
import ordertype.GetCurrentOrderTypeUseCase;

public abstract class LoyaltyBalanceProvider implements dagger.internal.Factory {

    public static GetCurrentOrderTypeUseCase provideLoyaltyBalance(CurrentOrderTypeModule module, CurrentOrderTypeRepository p1) {
        // Throws NullPointerException on a null result.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGetCurrentOrderTypeUseCase(p1));
    }
}
