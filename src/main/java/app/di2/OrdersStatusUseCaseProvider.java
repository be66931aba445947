/*
 * Produces GetOrdersCacheOrLoadUseCase via OrdersModule.provideOrdersStatusUseCase from
 * OrdersRepository and the OrderManager that PurchaseFlowProvider builds, and rejects a null
 * result.
 */
package app.di2;

import app.feature.interactor.OrderManager;
import order.GetOrdersCacheOrLoadUseCase;
import repository.OrdersRepository;

public abstract class OrdersStatusUseCaseProvider implements dagger.internal.Factory {
  public static GetOrdersCacheOrLoadUseCase provide(
      OrdersModule ordersModule,
      OrdersRepository ordersRepository,
      OrderManager orderManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ordersModule.provideOrdersStatusUseCase(ordersRepository, orderManager));
  }
}
