/*
 * Builds NeedAutofillOrderAddressUseCase from the per-session event tracker and observer, the
 * address requirement check and the autofill-enabled check, through OrdersModule.
 */
package app.di2;

import app.ordertype.EventPerSessionTracker;
import app.ordertype.EventPerSessionObserver;
import app.ordertype.OrderAddressRequirementUseCase;
import app.ordertype.IsOrderAddressAutofillEnabledUseCase;
import app.ordertype.NeedAutofillOrderAddressUseCase;

public abstract class OrderRepositoryProvider implements dagger.internal.Factory {

    public static NeedAutofillOrderAddressUseCase provideOrderRepository(OrdersModule module, EventPerSessionTracker p1, EventPerSessionObserver p2, OrderAddressRequirementUseCase p3, IsOrderAddressAutofillEnabledUseCase p4) {
        // Inputs pass in declared order; a null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAutofillStateUseCase(p1, p2, p3, p4));
    }
}
