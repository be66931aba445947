/*
 * Builds a GetOrdersPaymentInfoUseCase2 from an OrderManager; RecommendationsProvider.create takes
 * this use case type as one of its inputs.
 */
package app.di2;

import app.feature.interactor.OrderManager;
import order.GetOrdersPaymentInfoUseCase2;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class PaymentProvider implements InstanceProvider {
  public static GetOrdersPaymentInfoUseCase2 create(
      OrdersModule module, OrderManager orderManager) {
    return ProvisionChecks.checkProvidesResult(module.provideGetOrdersPaymentInfoUseCase(orderManager));
  }
}
