/*
 * Builds an ObserveOrderStatusErrorUseCase from an OrderManager through the module's
 * provideCourierStatusUseCase, returning the value ProvisionChecks.checkProvidesResult hands back.
 */
package app.di2;

import app.feature.interactor.OrderManager;
import order.ObserveOrderStatusErrorUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class CartSummaryProvider implements InstanceProvider {
  public static ObserveOrderStatusErrorUseCase create(
      CourierModule module, OrderManager orderManager) {
    return ProvisionChecks.checkProvidesResult(module.provideCourierStatusUseCase(orderManager));
  }
}
