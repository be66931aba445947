/*
 * Creates RequestUpdateMyOrdersOnCheckoutUseCase from OrdersRepository with
 * OrdersModule.provideClearOrdersUseCase; ObserveUpdateMyOrdersOnCheckoutUseCaseFactory builds the
 * observing side from the same repository type.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import usecase.RequestUpdateMyOrdersOnCheckoutUseCase;
import repository.OrdersRepository;

public abstract class RequestUpdateMyOrdersOnCheckoutUseCaseFactory implements InstanceProvider {

    public static RequestUpdateMyOrdersOnCheckoutUseCase provideMenuStore(
            OrdersModule module,
            OrdersRepository dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideClearOrdersUseCase(dependency));
    }
}
