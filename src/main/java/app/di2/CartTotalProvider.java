/*
 * Builds an ObserveOrderStatusUseCase from an OrderManager through the module's
 * provideCourierOrderStatusUseCase, and returns it after ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import app.feature.interactor.OrderManager;
import order.ObserveOrderStatusUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class CartTotalProvider implements InstanceProvider {
  public static ObserveOrderStatusUseCase create(
      CourierModule module, OrderManager orderManager) {
    return ProvisionChecks.checkProvidesResult(module.provideCourierOrderStatusUseCase(orderManager));
  }
}
