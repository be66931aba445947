/*
 * Creates GetCachedOrdersUseCase over OrdersRepository via OrdersModule;
 * GetLastOrderUseCaseProvider and HasOrdersPaidByTelnoTiaUseCaseProvider both consume this use
 * case.
 */
package app.di2;

import orders.GetCachedOrdersUseCase;
import repository.OrdersRepository;

public abstract class GetCachedOrdersUseCaseProvider implements dagger.internal.Factory {
  public static GetCachedOrdersUseCase provide(OrdersModule ordersModule,
      OrdersRepository ordersRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ordersModule.provideGetCachedOrdersUseCase(ordersRepository));
  }
}
