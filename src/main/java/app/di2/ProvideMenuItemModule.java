package app.di2;

import app.repository.CartItemPriceRepository;
import app.cartprice.GetTotalTrackedCartItemsPriceUseCase;

public abstract class ProvideMenuItemModule implements u3.b_2 {
    /**
     * The total tracked price use case is built by provideCartItemPriceStateUseCase over the cart
     * item price repository.
     */
    public static GetTotalTrackedCartItemsPriceUseCase provideMenuItem(CartItemPriceModule cartItemPriceModule, CartItemPriceRepository cartItemPriceRepository) {
        return (GetTotalTrackedCartItemsPriceUseCase) u3.e_2.d(cartItemPriceModule.provideCartItemPriceStateUseCase(cartItemPriceRepository));
    }
}
