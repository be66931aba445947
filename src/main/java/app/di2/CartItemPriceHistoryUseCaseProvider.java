/*
 * Builds CartItemPriceHistoryUseCase on top of CartItemPriceRepository through
 * CartItemPriceModule; the repository comes from CartItemPriceRepositoryProvider, which takes the
 * same module type.
 */
package app.di2;

import peldanor.CartItemPriceHistoryUseCase;
import repository.CartItemPriceRepository;

public abstract class CartItemPriceHistoryUseCaseProvider implements dagger.internal.Factory {
  public static CartItemPriceHistoryUseCase provide(CartItemPriceModule cartItemPriceModule,
      CartItemPriceRepository cartItemPriceRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(cartItemPriceModule.provideCartItemPriceHistoryUseCase(cartItemPriceRepository));
  }
}
