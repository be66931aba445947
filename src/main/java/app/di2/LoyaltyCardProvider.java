package app.di2;

import ordertype.SetCurrentOrderTypeUseCase;
import app.feature.interactor.OrderManager;
import ordertype.IsCurrentOrderTypeInitializedUseCase;
import app.ordertype.CurrentOrderTypeInteractor;

public abstract class LoyaltyCardProvider implements u3.b_2 {

    /**
     * The setter, the OrderManager and the initialization check pass in this order to
     * provideCurrentOrderTypeInteractor.
     */
    public static CurrentOrderTypeInteractor provideLoyaltyCard(CurrentOrderTypeModule module, SetCurrentOrderTypeUseCase p1, OrderManager p2, IsCurrentOrderTypeInitializedUseCase p3) {
        return u3.e_2.d(module.provideCurrentOrderTypeInteractor(p1, p2, p3));
    }
}
