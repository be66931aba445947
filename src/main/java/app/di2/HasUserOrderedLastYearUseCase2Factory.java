/*
 * Creates HasUserOrderedLastYearUseCase2 on top of OrdersRepository with
 * OrdersModule.provideHasUserOrderedLastYearUseCase; the same repository type also backs the two
 * my-orders-on-checkout factories here.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.order.usecase.HasUserOrderedLastYearUseCase2;
import repository.OrdersRepository;

public abstract class HasUserOrderedLastYearUseCase2Factory implements InstanceProvider {

    public static HasUserOrderedLastYearUseCase2 provideMenuComponent(OrdersModule module, OrdersRepository dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideHasUserOrderedLastYearUseCase(dependency));
    }
}
