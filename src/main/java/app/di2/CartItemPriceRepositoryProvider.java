package app.di2;

import repository.CartItemPriceRepository;

public abstract class CartItemPriceRepositoryProvider implements u3.b_2 {
  public static CartItemPriceRepository provide(CartItemPriceModule cartItemPriceModule) {
    // Takes no dependencies; the module alone constructs the price repository.
    return u3.e_2.d(cartItemPriceModule.provideCartItemPriceRepository());
  }
}
