package app.di2;

import repository.OrdersRepository;
import ru.welnonix.data.network.source.OrdersSource;

public abstract class OrdersRepositoryProvider implements u3.b_2 {
  public static OrdersRepository provide(OrdersModule ordersModule,
      OrdersSource ordersRemoteDataSource) {
    // The orders repository is built over the OrdersSource made from OrderApi.
    return u3.e_2.d(ordersModule.provideOrdersRepository(ordersRemoteDataSource));
  }
}
