package app.di2;

import app.repository.CartItemPriceRepository;
import app.cartprice.CartItemPriceClearUseCase;

public abstract class ProvideMenuItemClearModule implements u3.b_2 {
    /**
     * The price clear use case is built by the price module from the cart item price repository.
     */
    public static CartItemPriceClearUseCase provideMenuItemClear(CartItemPriceModule cartItemPriceModule, CartItemPriceRepository cartItemPriceRepository) {
        return (CartItemPriceClearUseCase) u3.e_2.d(cartItemPriceModule.provideCartItemPriceClearUseCase(cartItemPriceRepository));
    }
}
