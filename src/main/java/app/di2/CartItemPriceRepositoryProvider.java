/*
 * Creates CartItemPriceRepository from CartItemPriceModule with no other inputs and throws
 * NullPointerException if the module yields null.
 */
package app.di2;

import repository.CartItemPriceRepository;

public abstract class CartItemPriceRepositoryProvider implements dagger.internal.Factory {
  public static CartItemPriceRepository provide(CartItemPriceModule cartItemPriceModule) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(cartItemPriceModule.provideCartItemPriceRepository());
  }
}
