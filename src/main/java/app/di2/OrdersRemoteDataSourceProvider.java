package app.di2;

import app.network.api.OrderApi;
import ru.welnonix.data.network.source.OrdersSource;

public abstract class OrdersRemoteDataSourceProvider implements u3.b_2 {
  public static OrdersSource provide(
      OrdersModule ordersModule,
      OrderApi orderApi) {
    // Builds the OrdersSource from OrderApi; OrdersRepositoryProvider takes this type.
    return u3.e_2.d(ordersModule.provideOrdersRemoteDataSource(orderApi));
  }
}
