package app.di3;

import app.cart.CartUpdateQuantitiesObserver;
import app.cart.command.ObserveCartQuantitiesUseCase;

public abstract class PromoCodeProvider implements u3.b_2 {

  /**
   * The parameter is a CartUpdateQuantitiesObserver, bound as the ObserveCartQuantitiesUseCase.
   */
  public static ObserveCartQuantitiesUseCase provide(CartModule instance,
      CartUpdateQuantitiesObserver cartRecommendationsRepository) {
    return u3.e_2.d(instance.bindCartRecommendationsUseCase(cartRecommendationsRepository));
  }
}
