package app.di2;

import app.repository.CartItemPriceRepository;
import app.cartprice.CartItemPriceUpdateUseCase;

public abstract class ProvideMenuItemUpdateModule implements u3.b_2 {
    /**
     * The price update use case is built by the price module from the cart item price repository.
     */
    public static CartItemPriceUpdateUseCase provideMenuItemUpdate(CartItemPriceModule cartItemPriceModule, CartItemPriceRepository cartItemPriceRepository) {
        return (CartItemPriceUpdateUseCase) u3.e_2.d(cartItemPriceModule.provideCartItemPriceUpdateUseCase(cartItemPriceRepository));
    }
}
