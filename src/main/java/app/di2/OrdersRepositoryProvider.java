/*
 * Builds OrdersRepository from the OrdersSource that OrdersRemoteDataSourceProvider creates; the
 * cached-orders, status and purchase-flow providers all take this repository.
 */
package app.di2;

import repository.OrdersRepository;
import ru.welnonix.data.network.source.OrdersSource;

public abstract class OrdersRepositoryProvider implements dagger.internal.Factory {
  public static OrdersRepository provide(OrdersModule ordersModule,
      OrdersSource ordersRemoteDataSource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ordersModule.provideOrdersRepository(ordersRemoteDataSource));
  }
}
