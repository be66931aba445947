package app.di2;

import cartprice.CartItemPriceHistoryUseCase;
import repository.CartItemPriceRepository;

public abstract class CartItemPriceHistoryUseCaseProvider implements u3.b_2 {
  public static CartItemPriceHistoryUseCase provide(CartItemPriceModule cartItemPriceModule,
      CartItemPriceRepository cartItemPriceRepository) {
    // Price history is built on the supplied CartItemPriceRepository, from the same module.
    return u3.e_2.d(cartItemPriceModule.provideCartItemPriceHistoryUseCase(cartItemPriceRepository));
  }
}
