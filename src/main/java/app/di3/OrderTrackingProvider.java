package app.di3;

import app.cart.command.IsCartEnabledByOrderStatusUseCase2;
import repository.OrdersRepository;

public abstract class OrderTrackingProvider implements u3.b_2 {

  /**
   * Builds the IsCartEnabledByOrderStatusUseCase2 from the orders repository alone.
   */
  public static IsCartEnabledByOrderStatusUseCase2 provide(CartModule instance,
      OrdersRepository repository) {
    return u3.e_2.d(instance.provideCartEnabledByOrderStatusUseCase(repository));
  }
}
