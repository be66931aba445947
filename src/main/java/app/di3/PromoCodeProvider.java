/*
 * Exposes the CartUpdateQuantitiesObserver as an ObserveCartQuantitiesUseCase through the
 * CartModule's bindCartRecommendationsUseCase, with the usual non-null check on what the module
 * returns.
 */
package app.di3;

import app.cart.CartUpdateQuantitiesObserver;
import app.cart.command.ObserveCartQuantitiesUseCase;

public abstract class PromoCodeProvider implements dagger.internal.Factory {

  public static ObserveCartQuantitiesUseCase provide(CartModule instance,
      CartUpdateQuantitiesObserver cartRecommendationsRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindCartRecommendationsUseCase(cartRecommendationsRepository));
  }
}
