/*
 * Builds CurrentOrderTypeInteractor from the set-order-type use case, OrderManager and the
 * order-type-initialized check, through provideCurrentOrderTypeInteractor.
 */
package app.di2;

import ordertype.SetCurrentOrderTypeUseCase;
import app.feature.interactor.OrderManager;
import ordertype.IsCurrentOrderTypeInitializedUseCase;
import app.ordertype.CurrentOrderTypeInteractor;

public abstract class LoyaltyCardProvider implements dagger.internal.Factory {

    public static CurrentOrderTypeInteractor provideLoyaltyCard(CurrentOrderTypeModule module, SetCurrentOrderTypeUseCase p1, OrderManager p2, IsCurrentOrderTypeInitializedUseCase p3) {
        // Inputs pass in declared order; a null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCurrentOrderTypeInteractor(p1, p2, p3));
    }
}
