/*
 * Creates ObserveUpdateMyOrdersOnCheckoutUseCase from OrdersRepository with
 * OrdersModule.provideSaveOrdersUseCase; RequestUpdateMyOrdersOnCheckoutUseCaseFactory builds the
 * request side from the same repository type.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.order.usecase.ObserveUpdateMyOrdersOnCheckoutUseCase;
import repository.OrdersRepository;

public abstract class ObserveUpdateMyOrdersOnCheckoutUseCaseFactory implements InstanceProvider {

    public static ObserveUpdateMyOrdersOnCheckoutUseCase provideMenuCacheComponent(
            OrdersModule module,
            OrdersRepository dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideSaveOrdersUseCase(dependency));
    }
}
