/*
 * Assembles GetCorrectedOrderTypeForRestaurantUseCase from GetCurrentRestaurantUseCase,
 * GetCurrentOrderTypeUseCase, IsRestaurantSelectedUseCase and SetCurrentOrderTypeUseCase with
 * OrdersModule.provideOrderContextUseCase.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.order.usecase.GetCorrectedOrderTypeForRestaurantUseCase;
import ordertype.GetCurrentOrderTypeUseCase;
import ordertype.SetCurrentOrderTypeUseCase;
import restaurant.GetCurrentRestaurantUseCase;
import app.restaurant.usecase.IsRestaurantSelectedUseCase;

public abstract class GetCorrectedOrderTypeForRestaurantUseCaseFactory implements InstanceProvider {

    public static GetCorrectedOrderTypeForRestaurantUseCase provideMenuInteractor(
            OrdersModule module,
            GetCurrentRestaurantUseCase dependency,
            GetCurrentOrderTypeUseCase dependency2,
            IsRestaurantSelectedUseCase dependency3,
            SetCurrentOrderTypeUseCase dependency4) {
        // Arguments reach the module in declaration order, with the order-type setter last, and
        // the result is passed through ProvisionChecks.checkProvidesResult.
        return ProvisionChecks.checkProvidesResult(module.provideOrderContextUseCase(dependency, dependency2, dependency3, dependency4));
    }
}
