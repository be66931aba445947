/*
 * Builds a GetSelectedOrderUseCase from an OrderManager via the module's
 * provideCourierOrdersUseCase; CartSummaryProvider and CartTotalProvider take the same
 * OrderManager type.
 */
package app.di2;

import app.feature.interactor.OrderManager;
import order.GetSelectedOrderUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class CartProvider implements InstanceProvider {
  public static GetSelectedOrderUseCase create(
      CourierModule module, OrderManager orderManager) {
    return ProvisionChecks.checkProvidesResult(module.provideCourierOrdersUseCase(orderManager));
  }
}
