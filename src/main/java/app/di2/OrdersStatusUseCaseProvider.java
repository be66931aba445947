package app.di2;

import app.feature.interactor.OrderManager;
import orders.GetOrdersCacheOrLoadUseCase;
import repository.OrdersRepository;

public abstract class OrdersStatusUseCaseProvider implements u3.b_2 {
  public static GetOrdersCacheOrLoadUseCase provide(
      OrdersModule ordersModule,
      OrdersRepository ordersRepository,
      OrderManager orderManager) {
    // Returns GetOrdersCacheOrLoadUseCase from the repository and the OrderManager type
    // PurchaseFlowProvider returns.
    return u3.e_2.d(ordersModule.provideOrdersStatusUseCase(ordersRepository, orderManager));
  }
}
