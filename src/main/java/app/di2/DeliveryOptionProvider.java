/*
 * Produces IsDeliveryOrderTypeSelectedUseCase from GetCurrentOrderTypeUseCase through
 * provideObserveCurrentOrderTypeUseCase.
 */
package app.di2;

import ordertype.GetCurrentOrderTypeUseCase;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;

public abstract class DeliveryOptionProvider implements dagger.internal.Factory {

    public static IsDeliveryOrderTypeSelectedUseCase provideDeliveryOption(CurrentOrderTypeModule module, GetCurrentOrderTypeUseCase p1) {
        // A null result raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideObserveCurrentOrderTypeUseCase(p1));
    }
}
