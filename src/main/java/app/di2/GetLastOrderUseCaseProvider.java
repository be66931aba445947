/*
 * Builds GetLastOrderUseCase2 through OrdersModule from IsUserAuthorizedUseCase and
 * GetCachedOrdersUseCase, so the last-order lookup has both authorization state and the
 * cached-order use case available.
 */
package app.di2;

import auth.IsUserAuthorizedUseCase;
import orders.GetCachedOrdersUseCase;
import orders.GetLastOrderUseCase2;

public abstract class GetLastOrderUseCaseProvider implements dagger.internal.Factory {
  public static GetLastOrderUseCase2 provide(OrdersModule ordersModule,
      IsUserAuthorizedUseCase isUserAuthorizedUseCase, GetCachedOrdersUseCase getCachedOrdersUseCase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ordersModule.provideGetLastOrderUseCase(isUserAuthorizedUseCase, getCachedOrdersUseCase));
  }
}
