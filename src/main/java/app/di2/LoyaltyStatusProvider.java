/*
 * Returns the ObserveCurrentOrderTypeUseCase that provideClearCurrentOrderTypeUseCase builds from
 * CurrentOrderTypeRepository.
 */
package app.di2;

import repository.CurrentOrderTypeRepository;
import ordertype.ObserveCurrentOrderTypeUseCase;

public abstract class LoyaltyStatusProvider implements dagger.internal.Factory {

    public static ObserveCurrentOrderTypeUseCase provideLoyaltyStatus(CurrentOrderTypeModule module, CurrentOrderTypeRepository p1) {
        // A null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideClearCurrentOrderTypeUseCase(p1));
    }
}
