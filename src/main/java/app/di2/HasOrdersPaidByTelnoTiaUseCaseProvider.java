package app.di2;

import orders.GetCachedOrdersUseCase;
import orders.HasOrdersPaidByYandexPayUseCase2;

public abstract class HasOrdersPaidByTelnoTiaUseCaseProvider implements u3.b_2 {
  public static HasOrdersPaidByYandexPayUseCase2 provide(OrdersModule ordersModule,
      GetCachedOrdersUseCase getCachedOrdersUseCase) {
    // Decided from the cached orders use case alone; no network dependency is passed.
    return u3.e_2.d(ordersModule.provideHasOrdersPaidByTelnoTiaUseCase(getCachedOrdersUseCase));
  }
}
