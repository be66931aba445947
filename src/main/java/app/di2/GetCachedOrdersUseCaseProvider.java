package app.di2;

import orders.GetCachedOrdersUseCase;
import repository.OrdersRepository;

public abstract class GetCachedOrdersUseCaseProvider implements u3.b_2 {
  public static GetCachedOrdersUseCase provide(OrdersModule ordersModule,
      OrdersRepository ordersRepository) {
    // Cached orders are read through the OrdersRepository supplied here.
    return u3.e_2.d(ordersModule.provideGetCachedOrdersUseCase(ordersRepository));
  }
}
