/*
 * Builds an IsCartEnabledByOrderStatusUseCase2 through the CartModule's
 * provideCartEnabledByOrderStatusUseCase from the orders repository, the same OrdersRepository
 * type that CartInteractorProvider takes.
 */
package app.di3;

import app.cart.command.IsCartEnabledByOrderStatusUseCase2;
import repository.OrdersRepository;

public abstract class OrderTrackingProvider implements dagger.internal.Factory {

  public static IsCartEnabledByOrderStatusUseCase2 provide(CartModule instance,
      OrdersRepository repository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCartEnabledByOrderStatusUseCase(repository));
  }
}
