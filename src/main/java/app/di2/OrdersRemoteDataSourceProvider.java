/*
 * Creates the OrdersSource from OrderApi via OrdersModule; OrdersRepositoryProvider wraps that
 * source into an OrdersRepository.
 */
package app.di2;

import app.network.api.OrderApi;
import ru.welnonix.data.network.source.OrdersSource;

public abstract class OrdersRemoteDataSourceProvider implements dagger.internal.Factory {
  public static OrdersSource provide(
      OrdersModule ordersModule,
      OrderApi orderApi) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ordersModule.provideOrdersRemoteDataSource(orderApi));
  }
}
