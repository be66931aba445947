/*
 * Builds a GetLastOrderRestaurantUseCase by passing a GetLast45DaysOrderUseCase to the module's
 * provideLast45DaysOrderUseCase, then returns the result of ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import app.model.autofill.GetLastOrderRestaurantUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.domain.interactor.autofill.GetLast45DaysOrderUseCase;

public abstract class Last45DaysOrderProvider implements InstanceProvider {
  public static GetLastOrderRestaurantUseCase create(
      OrdersModule module, GetLast45DaysOrderUseCase last45DaysOrderUseCase) {
    return ProvisionChecks.checkProvidesResult(
        module.provideLast45DaysOrderUseCase(last45DaysOrderUseCase));
  }
}
