package app.di2;

import auth.IsUserAuthorizedUseCase;
import orders.GetCachedOrdersUseCase;
import orders.GetLastOrderUseCase2;

public abstract class GetLastOrderUseCaseProvider implements u3.b_2 {
  public static GetLastOrderUseCase2 provide(OrdersModule ordersModule,
      IsUserAuthorizedUseCase isUserAuthorizedUseCase, GetCachedOrdersUseCase getCachedOrdersUseCase) {
    // Combines the authorization check with the cached orders use case to get the last order.
    return u3.e_2.d(ordersModule.provideGetLastOrderUseCase(isUserAuthorizedUseCase, getCachedOrdersUseCase));
  }
}
