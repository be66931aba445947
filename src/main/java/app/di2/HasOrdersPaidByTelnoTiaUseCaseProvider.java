/*
 * Builds the paid-orders check returned here from GetCachedOrdersUseCase through
 * OrdersModule.provideHasOrdersPaidByTelnoTiaUseCase, so its only order input is the cached-order
 * use case.
 */
package app.di2;

import orders.GetCachedOrdersUseCase;
import orders.HasOrdersPaidByYandexPayUseCase2;

public abstract class HasOrdersPaidByTelnoTiaUseCaseProvider implements dagger.internal.Factory {
  public static HasOrdersPaidByYandexPayUseCase2 provide(OrdersModule ordersModule,
      GetCachedOrdersUseCase getCachedOrdersUseCase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ordersModule.provideHasOrdersPaidByTelnoTiaUseCase(getCachedOrdersUseCase));
  }
}
